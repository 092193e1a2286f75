/*
 * Builds a ViewModelProvider for the owner, using the default factory when none is given. It then
 * returns the owner's ViewModel of the class.
 */
package com.cytaria.calculator.auspicious.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

object ViewModelHelper {
    fun <T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        clazz: KClass<T>,
        key: String?,
        factory: ViewModelProvider.Factory?
    ): T {
        val provider = if (factory == null) ViewModelProvider(owner) else ViewModelProvider(owner, factory)
        // With a key, the instance is stored under that key, so one owner can hold several of the
        // same class. Without a key, the provider's default key for the class is used.
        return if (key == null) provider.get(clazz.java) else provider.get(key, clazz.java)
    }
}
