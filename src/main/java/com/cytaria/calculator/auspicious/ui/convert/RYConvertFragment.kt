/*
 * A conversion menu screen whose layout holds one button per calculator. initView registers a
 * handler on each button through RxUtils.doubleClick. The mortgage, exchange-rate and tax buttons
 * start their activities directly. The other buttons pass a numeric type to toConvertDialog, which
 * stores it in mType and then hands it to toConvertActivity to pick the screen.
 */
package com.cytaria.calculator.auspicious.ui.convert

import android.content.Intent
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.ui.base.ZsBaseFragment
import com.cytaria.calculator.auspicious.ui.convert.amount.RYCapitalizedAmountActivity
import com.cytaria.calculator.auspicious.ui.convert.base.RYBaseConversionActivity
import com.cytaria.calculator.auspicious.ui.convert.mortgage.RYMortgageActivity
import com.cytaria.calculator.auspicious.ui.convert.rate.RYExchangeRateActivity
import com.cytaria.calculator.auspicious.ui.convert.tax.RYTaxActivity
import com.cytaria.calculator.auspicious.ui.convert.unit.RYUnitConversionActivity
import com.cytaria.calculator.auspicious.util.RxUtils
import com.cytaria.calculator.auspicious.util.StatusBarUtil

import org.jetbrains.anko.internals.AnkoInternals

class RYConvertFragment : ZsBaseFragment() {
    /**
     * Holds the type most recently passed to toConvertDialog and is 0 until such a button is
     * tapped. JvmField exposes it to Java as a plain field, and this class only writes it.
     */
    @JvmField
    var mType = 0
    /**
     * Left empty because this screen loads nothing. All setup happens in initView.
     */
    override fun initData() {
    }

    override fun setLayoutResId(): Int {
        // This layout must contain every view id looked up in initView, or findViewById returns
        // null there.
        return R.layout.fragment_convert
    }

    // Types 4 and 5 have their own screens; every other type opens the shared unit converter.
    private fun toConvertActivity(type: Int) {
        when (type) {
            // The empty pair array means the started activity gets no extras, unlike the unit
            // converter branch.
            4 -> AnkoInternals.internalStartActivity(requireActivity(), RYCapitalizedAmountActivity::class.java, arrayOf<Pair<String, Any?>>())
            5 -> AnkoInternals.internalStartActivity(requireActivity(), RYBaseConversionActivity::class.java, arrayOf<Pair<String, Any?>>())
            else -> startActivity(Intent(activity!!, RYUnitConversionActivity::class.java).also {
                    it.putExtra("type",type) })
        }
    }



    private fun toConvertDialog(type: Int) {
        // mType is set before navigating, so it already holds the new type while the activity is
        // being started.
        mType = type
        toConvertActivity(type)

    }

    override fun initView() {
        // requireView throws IllegalStateException if the view has not been created yet, so
        // initView must run after the layout is inflated.
        StatusBarUtil.setPaddingSmart(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_convert_top))
        // The mortgage, rate and tax buttons bypass toConvertDialog, so tapping them leaves mType
        // unchanged.
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_mortgage), object : RxUtils.OnEvent {
            override fun onEventClick() {AnkoInternals.internalStartActivity(requireActivity(), RYMortgageActivity::class.java, arrayOf<Pair<String, Any?>>())
            } })
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_rate), object : RxUtils.OnEvent {
            override fun onEventClick() {AnkoInternals.internalStartActivity(requireActivity(), RYExchangeRateActivity::class.java, arrayOf<Pair<String, Any?>>())
            } })
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_tax), object : RxUtils.OnEvent {
            override fun onEventClick() { AnkoInternals.internalStartActivity(requireActivity(), RYTaxActivity::class.java, arrayOf<Pair<String, Any?>>()) } })
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_capital), object : RxUtils.OnEvent {
            // The capital and base buttons send 4 and 5, which toConvertActivity maps to their own
            // activities.
            override fun onEventClick() { toConvertDialog(4) } })
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_base), object : RxUtils.OnEvent {
            override fun onEventClick() { toConvertDialog(5) } })
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_length), object : RxUtils.OnEvent {
            // From here down, length through weight send 6 to 12 in order; for example, tapping
            // area starts the unit converter with type 7.
            override fun onEventClick() { toConvertDialog(6) } })
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_area), object : RxUtils.OnEvent {
            override fun onEventClick() { toConvertDialog(7) } })
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_volume), object : RxUtils.OnEvent {
            override fun onEventClick() { toConvertDialog(8) } })
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_temperature), object : RxUtils.OnEvent {
            override fun onEventClick() { toConvertDialog(9) } })
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_speed), object : RxUtils.OnEvent {
            override fun onEventClick() { toConvertDialog(10) } })
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_time), object : RxUtils.OnEvent {
            override fun onEventClick() { toConvertDialog(11) } })
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.con_btn_weight), object : RxUtils.OnEvent {
            override fun onEventClick() { toConvertDialog(12) } })
    }
}
