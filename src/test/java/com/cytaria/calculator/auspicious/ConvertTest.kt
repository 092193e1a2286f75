/*
 * Drives the conversion tab and its screens under Robolectric. The tests tap buttons, feed inputs
 * and read shown results, and they also call the static conversion rules directly. Each expected
 * number is worked out from the inputs given.
 */
package com.cytaria.calculator.auspicious

import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.cytaria.calculator.auspicious.ui.MainActivity
import com.cytaria.calculator.auspicious.ui.convert.amount.RYCapitalizedAmountActivity
import com.cytaria.calculator.auspicious.ui.convert.base.RYBaseConversionActivity
import com.cytaria.calculator.auspicious.ui.convert.mortgage.RYMortgageActivity
import com.cytaria.calculator.auspicious.ui.convert.rate.RYExchangeRateActivity
import com.cytaria.calculator.auspicious.ui.convert.tax.CalTaxTools
import com.cytaria.calculator.auspicious.ui.convert.tax.RYTaxActivity
import com.cytaria.calculator.auspicious.ui.convert.tax.RYTaxSalaryResultActivity
import com.cytaria.calculator.auspicious.ui.convert.unit.RYSelectUnitActivity
import com.cytaria.calculator.auspicious.ui.convert.unit.RYUnitConversionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class ConvertTest {
    /**
     * Launches the main screen and taps the second tab, which shows the conversion buttons.
     */
    private fun convertTab() = launch(MainActivity::class.java).apply { click(R.id.ll_two) }

    @Test
    fun convertButtonsOpenTheirScreens() {
        val main = convertTab()
        // Buttons that open a dedicated screen. In the loop their index is below screens.size, so
        // no type is checked for them.
        val screens = listOf(
            R.id.con_btn_mortgage to RYMortgageActivity::class.java,
            R.id.con_btn_rate to RYExchangeRateActivity::class.java,
            R.id.con_btn_tax to RYTaxActivity::class.java,
            R.id.con_btn_capital to RYCapitalizedAmountActivity::class.java,
            R.id.con_btn_base to RYBaseConversionActivity::class.java,
        )
        val units = listOf(
            R.id.con_btn_length, R.id.con_btn_area, R.id.con_btn_volume, R.id.con_btn_temperature,
            R.id.con_btn_speed, R.id.con_btn_time, R.id.con_btn_weight
        )
        (screens + units.map { it to RYUnitConversionActivity::class.java }).forEachIndexed { i, (button, screen) ->
            main.click(button)
            val intent = main.nextStarted()
            // Each tap must start exactly the paired activity.
            assertEquals(screen.name, intent.component!!.className)
            // Unit buttons pass their list index plus one as type. Length gets 6 and weight gets
            // 12, the numbers convert receives below: 9 for temperature and 12 for weight.
            if (i >= screens.size) assertEquals(i + 1, intent.getIntExtra("type", 0))
        }
        // A second tap at once is ignored.
        main.click(R.id.con_btn_weight)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /**
     * Plays one unit pick end to end. It taps the label, takes the intent started for a result,
     * runs the picker with that intent and taps a row, then hands the picker's result code and
     * intent back by hand.
     */
    private fun RYUnitConversionActivity.pick(view: Int, position: Int) {
        click(view)
        val request = shadowOf(this).nextStartedActivityForResult
        val picker = launch(RYSelectUnitActivity::class.java, request.intent)
        picker.findViewById<RecyclerView>(R.id.rcv_unit).clickRow(position)
        shadowOf(this).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun unitConversionPicksBothUnitsAndConverts() {
        val intent = convertTab().apply { click(R.id.con_btn_length) }.nextStarted()
        val screen = launch(RYUnitConversionActivity::class.java, intent)
        assertEquals("长度换算", screen.text(R.id.tv_title))
        screen.calculate(R.id.et_value to "1.5")
        // No units have been picked yet, so a value alone is refused with a toast.
        assertEquals("请输入数值并选择单位", latestToast())
        screen.pick(R.id.tv_from_unit, 1)
        screen.pick(R.id.tv_to_unit, 0)
        // Row 1 of the picker is 千米(km).
        assertEquals("千米(km)", screen.text(R.id.tv_from_unit))
        screen.calculate()
        // 1.5 km into unit 0 gives 1500, shown without a decimal part.
        assertEquals("1500", screen.text(R.id.tv_result))
    }

    @Test
    fun unitRules() {
        // 100 at unit 0 becomes 212 at unit 1, the Celsius-to-Fahrenheit relation.
        assertEquals(212.0, RYUnitConversionActivity.convert(9, 100.0, 0, 1), 1e-9)
        // 0 at unit 2 becomes -273.15 at unit 0, the Kelvin-to-Celsius offset.
        assertEquals(-273.15, RYUnitConversionActivity.convert(9, 0.0, 2, 0), 1e-9)
        // 2 of weight unit 16 equal 1000 of unit 2.
        assertEquals(1000.0, RYUnitConversionActivity.convert(12, 2.0, 16, 2), 1e-9)
    }

    @Test
    fun mortgageListsEveryMonth() {
        val screen = launch(RYMortgageActivity::class.java)
        // Amount and years without a rate must be refused with a toast.
        screen.calculate(R.id.et_amount to "100", R.id.et_years to "30")
        assertEquals("请填写贷款金额、年限和利率", latestToast())
        screen.calculate(R.id.et_rate to "4.9")
        val list = screen.findViewById<RecyclerView>(R.id.rcv_month)
        val first = list.row(0)
        assertEquals("第1期", first.findViewById<TextView>(R.id.item_tv_count).text)
        // The amount is in ten thousands, so the loan is 1,000,000 at a monthly rate of 0.049 /
        // 12. Interest in month 1 is 1,000,000 × 0.0040833 = 4083.33 of the equal payment 5307.27.
        assertEquals("5307.27", first.findViewById<TextView>(R.id.item_tv_monthly_payment).text)
        assertEquals("4083.33", first.findViewById<TextView>(R.id.item_tv_interest).text)
        // 30 years give 360 monthly rows.
        assertEquals(360, list.adapter!!.itemCount)
        // Scrolls so the list binds the last row, whose remaining balance must be 0.00.
        list.scrollToPosition(359)
        idle()
        assertEquals("0.00", list.row(359).findViewById<TextView>(R.id.item_tv_remaining).text)
    }

    @Test
    fun equalPrincipalMortgage() {
        // false selects equal principal. Month 1 pays 1,000,000 / 360 = 2777.78 of principal plus
        // 4083.33 of interest, 6861.11 in all; values come back in ten thousands, hence × 10000.
        val months = RYMortgageActivity.months(100.0, 360, 0.049 / 12, false)
        assertEquals("6861.11", String.format("%.2f", months.first().monthlyPayment * 10000))
        assertEquals(0.0, months.last().remainingLoan, 1e-12)
    }

    @Test
    fun exchangeRateGoesThroughTheRateTable() {
        val screen = launch(RYExchangeRateActivity::class.java)
        screen.calculate()
        assertEquals("请输入金额", latestToast())
        screen.calculate(R.id.et_amount to "100")
        // With both spinners at index 0, the amount is unchanged.
        assertEquals("100.00", screen.text(R.id.tv_result))
        screen.findViewById<Spinner>(R.id.sp_from).setSelection(1)
        screen.calculate()
        // From index 1 to index 0, 100 × 7.1 / 1 = 710.
        assertEquals("710.00", screen.text(R.id.tv_result))
        screen.findViewById<Spinner>(R.id.sp_to).setSelection(2)
        screen.calculate()
        // From index 1 to index 2, the amount goes through the same table: 100 × 7.1 / 7.8.
        assertEquals(String.format("%.2f", 710 / 7.8), screen.text(R.id.tv_result))
    }

    @Test
    fun salaryTaxShowsTakeHomePay() {
        val screen = launch(RYTaxActivity::class.java)
        screen.calculate()
        assertEquals("请输入税前月收入", latestToast())
        screen.type(R.id.et_income, "20000")
        // Row 4 of the special deductions is the 3000 赡养老人 deduction.
        screen.findViewById<RecyclerView>(R.id.rcv_special).clickRow(4)
        screen.calculate()
        // The screen is restored in a new process, where the static bean is gone.
        RYTaxSalaryResultActivity::class.java.getDeclaredField("taxBean").apply { isAccessible = true }.set(null, null)
        // With taxBean null, the result screen can only show what the started intent carries.
        val result = launch(RYTaxSalaryResultActivity::class.java, screen.nextStarted())
        // Insurance 10.5 % and fund 12 % of 20000; 20000 - 2100 - 2400 - 3000 赡养老人 - 5000 = 7500 pays 10 % - 210.
        assertEquals("20000.00", result.text(R.id.tv_preTaxIncome))
        assertEquals("2100.00", result.text(R.id.tv_total_personal_social_security))
        // 7500 × 10 % − 210 = 540.
        assertEquals("540.00", result.text(R.id.tv_incomeTax))
        // Insurance, fund and tax together: 2100 + 2400 + 540 = 5040.
        assertEquals("5040.00", result.text(R.id.tv_personal_amount))
        // Take-home pay is 20000 − 5040 = 14960.
        assertEquals("14960.00", result.text(R.id.tv_hand_salary))
    }

    @Test
    fun taxBasesStayWithinTheCityBounds() {
        // 3000 lies below the Beijing base, so the base used is raised to 6326.
        assertEquals(6326.0, CalTaxTools.getFiveInsurance(3000.0, "北京"), 0.0)
        // 50000 lies above the Shenzhen ceiling, so the base used is capped at 41190.
        assertEquals(41190.0, CalTaxTools.getProvidentFund(50000.0, "深圳"), 0.0)
    }

    @Test
    fun capitalAmountInChineseCapitals() {
        val screen = launch(RYCapitalizedAmountActivity::class.java)
        screen.calculate(R.id.et_amount to "abc")
        // Text that is not a number is refused with a toast.
        assertEquals("请输入正确的金额", latestToast())
        screen.calculate(R.id.et_amount to "1234.56")
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", screen.text(R.id.tv_result))
    }

    @Test
    fun capitalZeroRules() {
        // Cases to note: a run of zeros inside the number gives one 零 (1005 and 100000001); zeros
        // at the end of the 万 group give none (101000); 整 is added only when there is no 角 or 分. A
        // zero integer part drops 元 (0.05) unless the whole amount is zero, which gives 零元整.
        val cases = mapOf(
            "100000" to "壹拾万元整", "1005" to "壹仟零伍元整", "0.05" to "伍分", "100010" to "壹拾万零壹拾元整",
            "101000" to "壹拾万壹仟元整", "100000001" to "壹亿零壹元整", "1.05" to "壹元零伍分", "10.5" to "壹拾元伍角",
            "0" to "零元整"
        )
        cases.forEach { (amount, capital) -> assertEquals(capital, RYCapitalizedAmountActivity.toCapital(BigDecimal(amount))) }
    }

    @Test
    fun baseConversionShowsAllFourBases() {
        val screen = launch(RYBaseConversionActivity::class.java)
        screen.calculate(R.id.et_value to "255")
        // 255 is 11111111 in base 2, 377 in base 8 and FF in base 16.
        assertEquals(listOf("11111111", "377", "255", "FF"), listOf(R.id.tv_bin, R.id.tv_oct, R.id.tv_dec, R.id.tv_hex).map { screen.text(it) })
        screen.findViewById<RadioGroup>(R.id.rg_base).check(R.id.rb_16)
        // Under base 16, lower-case ff is accepted as 255.
        screen.calculate(R.id.et_value to "ff")
        assertEquals("11111111", screen.text(R.id.tv_bin))
        screen.findViewById<RadioGroup>(R.id.rg_base).check(R.id.rb_2)
        screen.calculate(R.id.et_value to "12")
        // 2 is not a base-2 digit, so 12 is refused with a toast naming the base.
        assertEquals("请输入正确的2进制数", latestToast())
    }
}
