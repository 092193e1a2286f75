/*
 * Hosts the calculator in the home tab. initView pads the view below the status bar, then uses the
 * child fragment manager to put exactly one RYCalculatorFragment into fl_home.
 */
package com.cytaria.calculator.auspicious.ui.home

import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.ui.base.ZsBaseFragment
import com.cytaria.calculator.auspicious.util.StatusBarUtil

class RYHomeFragment : ZsBaseFragment() {
    override fun setLayoutResId(): Int = R.layout.fragment_home

    override fun initView() {
        StatusBarUtil.setPaddingSmart(requireActivity(), requireView())
        setDefaultFragment()
    }

    override fun initData() {
    }

    fun setDefaultFragment() {
        val transaction = childFragmentManager.beginTransaction()
        val calculator = childFragmentManager.findFragmentById(R.id.fl_home)
        // After a recreate, the child manager has already restored the fragment. Showing the found
        // one keeps a second calculator from being stacked over it.
        if (calculator == null) {
            transaction.add(R.id.fl_home, RYCalculatorFragment())
        } else {
            transaction.show(calculator)
        }
        transaction.commit()
    }
}
