/*
 * Converts an amount between six currencies using the fixed rates in RATES; nothing is fetched, so
 * results follow those constants. The two spinners list CURRENCIES, and the click handler computes
 * and shows the result with two decimals.
 */
package com.cytaria.calculator.auspicious.ui.convert.rate

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.ui.base.ZsBaseActivity

class RYExchangeRateActivity : ZsBaseActivity() {
    override fun setZsLayoutId(): Int = R.layout.activity_exchange_rate

    override fun initViewZs(savedInstanceState: Bundle?) {
        initTitleBar("汇率换算")
        val spFrom = findViewById<Spinner>(R.id.sp_from)
        val spTo = findViewById<Spinner>(R.id.sp_to)
        spFrom.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, CURRENCIES)
        spTo.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, CURRENCIES)
        findViewById<TextView>(R.id.tv_calculate).setOnClickListener {
            val amount = findViewById<EditText>(R.id.et_amount).text.toString().trim().toDoubleOrNull()
            if (amount == null) {
                Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Goes through yuan: 100 USD to HKD is 100 × 7.1 / 0.91 ≈ 780.22; the same currency on
            // both sides returns the amount.
            val result = amount * RATES[spFrom.selectedItemPosition] / RATES[spTo.selectedItemPosition]
            // String.format uses the default locale, so the decimal separator follows the device's
            // language.
            findViewById<TextView>(R.id.tv_result).text = String.format("%.2f", result)
        }
    }

    override fun initZsData() {
    }

    companion object {
        /**
         * CURRENCIES and RATES must keep the same order and length, since one spinner position
         * indexes both.
         */
        val CURRENCIES = arrayOf("CNY", "USD", "EUR", "JPY", "HKD", "GBP")

        /** Yuan for one unit of each currency above. */
        val RATES = doubleArrayOf(1.0, 7.1, 7.8, 0.048, 0.91, 9.1)
    }
}
