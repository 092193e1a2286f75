/*
 * Keeps small settings in the app's private SharedPreferences file named mmkv. Every setter and
 * clearAll write with apply, and clearAll drops every key in that file at once.
 */
package com.cytaria.calculator.auspicious.util

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

object MmkvUtil {
    /**
     * The file is looked up on each access. The platform returns one shared instance per name, so
     * all the methods work on the same data.
     */
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    /**
     * apply updates memory at once and writes to disk later, so a get right after a set already
     * sees the new value.
     */
    fun setLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)

    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)

    fun clearAll() = prefs.edit().clear().apply()
}
