/*
 * Shows a salary breakdown worked out from a TaxBean passed in an Intent: personal and employer
 * social insurance and housing fund, income tax, total personal deductions and take-home pay.
 * actionStart puts the bean under the extra key "taxBean", and initZsData reads it back into the
 * companion field taxBean and derives every figure from it. Each rate is treated as a percentage
 * of a base that CalTaxTools returns for the bean's pre-tax income and city. Taxable wages then go
 * through calculateIncomeTax. initViewZs only sets up the header and the back button.
 */
package com.cytaria.calculator.auspicious.ui.convert.tax

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.bean.TaxBean
import com.cytaria.calculator.auspicious.ui.base.ZsBaseActivity
import com.cytaria.calculator.auspicious.util.StatusBarUtil
import java.math.BigDecimal

/**
 * Every figure comes from the companion field taxBean through non-null assertions, so initZsData
 * must assign that field before it computes anything.
 */
class RYTaxSalaryResultActivity : ZsBaseActivity() {

    override fun setZsLayoutId(): Int {
        return R.layout.activity_tax_salary_result
    }

    override fun initViewZs(savedInstanceState: Bundle?) {
        findViewById<RelativeLayout>(R.id.rl_top).let {
            StatusBarUtil.setPaddingSmart(this, it)
        }
        StatusBarUtil.darkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "工资计算结果"
        // The back icon just calls finish and returns to the calling screen.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    /** Reads the bean from the Intent, which outlives the process. */
    override fun initZsData() {
        // If the extra is missing, getSerializableExtra returns null and this cast to a non-null
        // type throws, so the screen must be started with the same key that actionStart uses.
        taxBean = intent.getSerializableExtra("taxBean") as TaxBean
        // The income is rounded half-up to two places, so 12345.675 becomes 12345.68. Every later
        // subtraction starts from this rounded value, not the raw one.
        val preTaxIncome = BigDecimal(taxBean!!.preTaxIncome).setScale(2, BigDecimal.ROUND_HALF_UP)
        findViewById<TextView>(R.id.tv_preTaxIncome).text = preTaxIncome.toString()

        // 五险一金
        // 个人合计
        val totalPersonal = taxBean!!.personalPension.toDouble() + taxBean!!.personalTreatment.toDouble() +
                taxBean!!.personalUnemployment.toDouble() + taxBean!!.personalInjury.toDouble() +
                taxBean!!.personalFertility.toDouble()
        // The five rates are percentages, so their sum is scaled by 0.01: rates of 8, 2 and 0.5
        // sum to 10.5 and give 0.105.
        val personalRatio = totalPersonal * 0.01
        // The combined rate is multiplied by the getFiveInsurance result, which serves as the
        // base. A base of 10000 at 0.105 gives 1050.00.
        val personalSocialSecurity = personalRatio * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city)
        findViewById<TextView>(R.id.tv_total_personal_social_security).text = String.format("%.2f", personalSocialSecurity)
        // gjj
        val personalProvidentFund = taxBean!!.personalProvidentFund.toDouble() * 0.01 * CalTaxTools.getProvidentFund(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city)
        findViewById<TextView>(R.id.tv_total_personal_provident_fund).text = String.format("%.2f", personalProvidentFund)

        // 计算应缴个人所得税
        // step 1：税前工资 - 个人五险
        // step 2: step1减去个人公积金
        // step 3: step2 减去专项扣除
        // step 4: step3 减去5000 为应税工资
        // 其中5000是个人所得税起征点
        val personalSocialSecurityDecimal = BigDecimal(personalSocialSecurity)
        // BigDecimal(Double) keeps the double's exact binary value, so these decimals can carry
        // long fractions. They are rounded only when shown.
        val personalProvidentFundDecimal = BigDecimal(personalProvidentFund)
        val specialDeductionDecimal = BigDecimal(taxBean!!.specialItem)
        val threshold = BigDecimal("5000")
        // 应税工资
        val taxableWages = preTaxIncome.subtract(personalSocialSecurityDecimal).subtract(personalProvidentFundDecimal).subtract(specialDeductionDecimal).subtract(threshold)
        // 个人所得税：应税工资不大于0时为0，否则根据应缴个人所得税公式得出结果
        val incomeTax = if (taxableWages.toDouble() <= 0.0) {
            BigDecimal.ZERO
        } else {
            // Worked case, assuming both bases come back as 10000 with no special deduction and a
            // fund rate of 12: 10000 − 1050 − 1200 − 0 − 5000 = 2750, which falls in the 3%
            // bracket and gives 82.50.
            calculateIncomeTax(taxableWages)
        }
        // Only the displayed text is rounded. The unrounded incomeTax goes into the total below.
        findViewById<TextView>(R.id.tv_incomeTax).text = incomeTax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

        // 个人扣款合计 = 个人所得税 + 五险一金
        val amount = personalSocialSecurityDecimal.add(personalProvidentFundDecimal).add(incomeTax)
        // The total adds unrounded parts, so the shown total can differ by a cent from the sum of
        // the shown parts. In the worked case, 1050 + 1200 + 82.5 = 2332.50.
        findViewById<TextView>(R.id.tv_personal_amount).text = amount.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        // 到手工资 = 税前收入 减去 个人扣款合计
        val takeHomePay = preTaxIncome.subtract(amount)
        // Take-home pay is the rounded income minus the unrounded total, which gives 7667.50 in
        // the worked case.
        findViewById<TextView>(R.id.tv_hand_salary).text = takeHomePay.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

        // 单位合计(社保+公积金)
        val totalUnit = taxBean!!.unitPension.toDouble() + taxBean!!.unitTreatment.toDouble() +
                taxBean!!.unitUnemployment.toDouble() + taxBean!!.unitInjury.toDouble() +
                taxBean!!.unitFertility.toDouble()
        // The employer figure applies the five insurance rates to the insurance base and the fund
        // rate to the fund base. It is shown only and does not affect take-home pay.
        val unitSocialSecurity = totalUnit * 0.01 * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city) +
                taxBean!!.unitProvidentFund.toDouble() * 0.01 * CalTaxTools.getProvidentFund(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city)
        findViewById<TextView>(R.id.tv_unit_amount).text = String.format("%.2f", unitSocialSecurity)


        /* 养老 */
        findViewById<TextView>(R.id.tv_personal_pension).text = String.format("%.2f", taxBean!!.personalPension.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
        // Each row recomputes rate × 0.01 × base on its own. The personal rows add up to the
        // personal insurance total above, apart from display rounding.
        findViewById<TextView>(R.id.tv_unit_pension).text = String.format("%.2f", taxBean!!.unitPension.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
        /* 医疗 */
        findViewById<TextView>(R.id.tv_personal_treatment).text = String.format("%.2f", taxBean!!.personalTreatment.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
        findViewById<TextView>(R.id.tv_unit_treatment).text = String.format("%.2f", taxBean!!.unitTreatment.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
        /* 失业 */
        findViewById<TextView>(R.id.tv_personal_unemployment).text = String.format("%.2f", taxBean!!.personalUnemployment.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
        findViewById<TextView>(R.id.tv_unit_unemployment).text = String.format("%.2f", taxBean!!.unitUnemployment.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
        /* 工伤 */
        findViewById<TextView>(R.id.tv_personal_injury).text = String.format("%.2f", taxBean!!.personalInjury.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
        findViewById<TextView>(R.id.tv_unit_injury).text = String.format("%.2f", taxBean!!.unitInjury.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
        /* 生育 */
        findViewById<TextView>(R.id.tv_personal_fertility).text = String.format("%.2f", taxBean!!.personalFertility.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
        findViewById<TextView>(R.id.tv_unit_fertility).text = String.format("%.2f", taxBean!!.unitFertility.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
        /* 公积金 */
        findViewById<TextView>(R.id.tv_personal_provident_fund).text = String.format("%.2f", taxBean!!.personalProvidentFund.toDouble() * 0.01 * CalTaxTools.getProvidentFund(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
        // The fund rows use the getProvidentFund base, not the insurance base.
        findViewById<TextView>(R.id.tv_unit_provident_fund).text = String.format("%.2f", taxBean!!.unitProvidentFund.toDouble() * 0.01 * CalTaxTools.getProvidentFund(taxBean!!.preTaxIncome.toDouble(), taxBean!!.city))
    }

    /**
     * 个税 乘法计算
     * A1:  0- 3000 元部分税率为3%
     * A2:  3001-12000  部分税率为10% 速算扣除数 210
     * A3:  12001-25000 部分税率为20% 速算扣除数 1410
     * A4:  25001-35000 部分税率为25% 速算扣除数 2660
     * A5:  35001-55000 部分税率为30% 速算扣除数 4410
     * A6:  55001-80000 部分税率为35% 速算扣除数 7160
     * A7:  大于80000 部分税率为45%    速算扣除数 15160
     */
    private fun calculateIncomeTax(taxableWages: BigDecimal): BigDecimal {
        // Each branch uses the quick-deduction form, taxable × rate − deduction, which equals
        // taxing each slice at its own rate. For 20000: 20000 × 0.2 − 1410 = 2590, the same as 90
        // + 900 + 1600. The caller sends only positive values here.
        if (taxableWages.toDouble() <= 3000.0) {
            return taxableWages.multiply(BigDecimal("0.03"))
        }
        // The bounds are compared as doubles and the upper bound is inclusive. Exactly 12000
        // therefore stays in the 10% bracket: 12000 × 0.1 − 210 = 990, which equals 90 + 900.
        if (taxableWages.toDouble() > 3000.0 && taxableWages.toDouble() <= 12000.0) {
            return taxableWages.multiply(BigDecimal("0.1")).subtract(BigDecimal("210"))
        }
        if (taxableWages.toDouble() > 12000.0 && taxableWages.toDouble() <= 25000.0) {
            return taxableWages.multiply(BigDecimal("0.2")).subtract(BigDecimal("1410"))
        }
        if (taxableWages.toDouble() > 25000.0 && taxableWages.toDouble() <= 35000.0) {
            return taxableWages.multiply(BigDecimal("0.25")).subtract(BigDecimal("2660"))
        }
        if (taxableWages.toDouble() > 35000.0 && taxableWages.toDouble() <= 55000.0) {
            return taxableWages.multiply(BigDecimal("0.3")).subtract(BigDecimal("4410"))
        }
        if (taxableWages.toDouble() > 55000.0 && taxableWages.toDouble() <= 80000.0) {
            return taxableWages.multiply(BigDecimal("0.35")).subtract(BigDecimal("7160"))
        }
        if (taxableWages.toDouble() > 80000.0) {
            // Above 80000 the top rate applies. For 100000: 100000 × 0.45 − 15160 = 29840.
            return taxableWages.multiply(BigDecimal("0.45")).subtract(BigDecimal("15160"))
        }
        return BigDecimal.ZERO
    }

    companion object {
        /**
         * The field belongs to the class, not to an instance, so every instance shares it, and
         * each initZsData call overwrites it.
         */
        private var taxBean: TaxBean? = null

        /** Passes the bean in the Intent, which initZsData reads. */
        fun actionStart(activity: Activity, taxBean: TaxBean) {
            // The extra key "taxBean" must match the key that initZsData reads, or opening the
            // screen fails at the cast there.
            activity.startActivity(Intent(activity, RYTaxSalaryResultActivity::class.java).putExtra("taxBean", taxBean))
        }
    }
}
