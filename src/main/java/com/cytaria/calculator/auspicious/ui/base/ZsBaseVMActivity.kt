/*
 * Creates mViewModel before the base onCreate, so initViewZs and initZsData may already use it;
 * startObserve runs last.
 */
package com.cytaria.calculator.auspicious.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

abstract class ZsBaseVMActivity<VM : ViewModel> : ZsBaseActivity() {
    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        super.onCreate(savedInstanceState)
        startObserve()
    }
}
