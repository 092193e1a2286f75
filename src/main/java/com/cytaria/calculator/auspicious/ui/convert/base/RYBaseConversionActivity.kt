/*
 * Reads a whole number in the base picked in rg_base, falling back to base 10 when no listed
 * button is checked, and shows it in bases 2, 8, 10 and 16 at once. BigInteger keeps numbers of
 * any length exact.
 */
package com.cytaria.calculator.auspicious.ui.convert.base

import android.os.Bundle
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.ui.base.ZsBaseActivity
import java.math.BigInteger

class RYBaseConversionActivity : ZsBaseActivity() {
    override fun setZsLayoutId(): Int = R.layout.activity_base_conversion

    override fun initViewZs(savedInstanceState: Bundle?) {
        initTitleBar("进制转换")
        findViewById<TextView>(R.id.tv_calculate).setOnClickListener {
            val radix = when (findViewById<RadioGroup>(R.id.rg_base).checkedRadioButtonId) {
                R.id.rb_2 -> 2
                R.id.rb_8 -> 8
                R.id.rb_16 -> 16
                else -> 10
            }
            val value = try {
                // BigInteger accepts a leading sign, so negatives convert and print with a minus;
                // empty text or a digit invalid for the radix throws NumberFormatException.
                BigInteger(findViewById<EditText>(R.id.et_value).text.toString().trim(), radix)
            } catch (e: NumberFormatException) {
                Toast.makeText(this, "请输入正确的${radix}进制数", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            findViewById<TextView>(R.id.tv_bin).text = value.toString(2)
            findViewById<TextView>(R.id.tv_oct).text = value.toString(8)
            findViewById<TextView>(R.id.tv_dec).text = value.toString(10)
            // toString(16) writes lowercase letters; uppercasing makes 255 show as FF.
            findViewById<TextView>(R.id.tv_hex).text = value.toString(16).uppercase()
        }
    }

    override fun initZsData() {
    }
}
