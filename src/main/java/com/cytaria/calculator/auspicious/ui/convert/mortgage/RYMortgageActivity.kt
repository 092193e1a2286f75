/*
 * Builds a month-by-month repayment table: the click handler turns years into months and the
 * annual percent into a monthly fraction, and months() returns one MortgageMonth per month for
 * monthAdapter, using equal payments when rb_equal_payment is checked and equal principal
 * otherwise.
 */
package com.cytaria.calculator.auspicious.ui.convert.mortgage

import android.os.Bundle
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.adapter.MortgageMonthAdapter
import com.cytaria.calculator.auspicious.bean.MortgageMonth
import com.cytaria.calculator.auspicious.ui.base.ZsBaseActivity
import kotlin.math.pow

class RYMortgageActivity : ZsBaseActivity() {
    private val monthAdapter = MortgageMonthAdapter()

    override fun setZsLayoutId(): Int = R.layout.activity_mortgage

    override fun initViewZs(savedInstanceState: Bundle?) {
        initTitleBar("房贷计算")
        val rcvMonth = findViewById<RecyclerView>(R.id.rcv_month)
        rcvMonth.layoutManager = LinearLayoutManager(this)
        rcvMonth.adapter = monthAdapter
        findViewById<TextView>(R.id.tv_calculate).setOnClickListener {
            val amount = findViewById<EditText>(R.id.et_amount).text.toString().toDoubleOrNull()
            val years = findViewById<EditText>(R.id.et_years).text.toString().toIntOrNull()
            val rate = findViewById<EditText>(R.id.et_rate).text.toString().toDoubleOrNull()
            // Years must be positive; amount and rate only need to parse.
            if (amount == null || years == null || rate == null || years <= 0) {
                Toast.makeText(this, "请填写贷款金额、年限和利率", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val equalPayment = findViewById<RadioGroup>(R.id.rg_method).checkedRadioButtonId == R.id.rb_equal_payment
            // 4.9 percent a year becomes 4.9 / 100 / 12 ≈ 0.004083 a month.
            monthAdapter.setNewInstance(months(amount, years * 12, rate / 100 / 12, equalPayment))
        }
    }

    override fun initZsData() {
    }

    companion object {
        /** Amounts in 万元; r is the monthly rate. */
        fun months(amount: Double, n: Int, r: Double, equalPayment: Boolean): MutableList<MortgageMonth> {
            val growth = (1 + r).pow(n)
            return (1..n).map { k ->
                if (equalPayment) {
                    // The loan still owed before and after month k.
                    val before = amount * (growth - (1 + r).pow(k - 1)) / (growth - 1)
                    val after = amount * (growth - (1 + r).pow(k)) / (growth - 1)
                    // The fixed payment is amount·r·growth/(growth − 1); interest is charged on
                    // before, and the rest of the payment, before − after, repays principal.
                    MortgageMonth(amount * r * growth / (growth - 1), before - after, before * r, after)
                } else {
                    // Interest falls with the balance: amount 12, n 12, r 0.005 gives month 1
                    // interest 0.06 and payment 1.06, month 12 interest 0.005 and payment 1.005.
                    val interest = amount * (n - k + 1) / n * r
                    MortgageMonth(amount / n + interest, amount / n, interest, amount * (n - k) / n)
                }
            }.toMutableList()
        }
    }
}
