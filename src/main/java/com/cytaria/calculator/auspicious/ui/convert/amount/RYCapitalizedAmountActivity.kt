/*
 * Turns a typed amount into its Chinese capital-numeral form: the click handler checks the text
 * against AMOUNT, and only then does toCapital build the string shown in tv_result.
 */
package com.cytaria.calculator.auspicious.ui.convert.amount

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.ui.base.ZsBaseActivity
import java.math.BigDecimal

class RYCapitalizedAmountActivity : ZsBaseActivity() {
    override fun setZsLayoutId(): Int = R.layout.activity_capitalized_amount

    override fun initViewZs(savedInstanceState: Bundle?) {
        initTitleBar("大写金额")
        findViewById<TextView>(R.id.tv_calculate).setOnClickListener {
            val text = findViewById<EditText>(R.id.et_amount).text.toString().trim()
            // matches needs the whole text to fit, so a sign, commas or a third decimal are
            // refused before BigDecimal sees them.
            if (!AMOUNT.matches(text)) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            findViewById<TextView>(R.id.tv_result).text = toCapital(BigDecimal(text))
        }
    }

    override fun initZsData() {
    }

    companion object {
        /** Up to 千亿, at most two decimals. */
        private val AMOUNT = Regex("\\d{1,12}(\\.\\d{1,2})?")
        private const val DIGITS = "零壹贰叁肆伍陆柒捌玖"
        private val UNITS = arrayOf("", "拾", "佰", "仟")
        private val SECTIONS = arrayOf("", "万", "亿")

        fun toCapital(amount: BigDecimal): String {
            // Works in whole fen: 1234.05 becomes 123405, giving yuan "1234", jiao 0 and cent 5.
            val fen = amount.movePointRight(2).toLong()
            val yuan = (fen / 100).toString()
            val jiao = (fen / 10 % 10).toInt()
            val cent = (fen % 10).toInt()
            val result = StringBuilder()
            // A zero is spoken once, before the next non-zero digit of the same number.
            var zero = false
            for (i in yuan.indices) {
                val digit = yuan[i] - '0'
                // The digit's power of ten: position % 4 picks 拾, 佰 or 仟 inside a group, and
                // position / 4 picks 万 or 亿.
                val position = yuan.length - 1 - i
                if (digit == 0) {
                    zero = true
                } else {
                    if (zero) result.append('零')
                    zero = false
                    result.append(DIGITS[digit]).append(UNITS[position % 4])
                }
                // 万 and 亿 close a group of four digits that is not all zeros.
                if (position % 4 == 0 && position > 0 && yuan.substring(maxOf(0, i - 3), i + 1).any { it != '0' }) {
                    result.append(SECTIONS[position / 4])
                    // A zero before the section name is not spoken after it: 201000 gives 贰拾万壹仟,
                    // not 贰拾万零壹仟.
                    zero = false
                }
            }
            // No 元 when the integer part is zero, so 0.5 reads 伍角.
            if (result.isNotEmpty()) result.append('元')
            if (jiao == 0 && cent == 0) return (if (result.isEmpty()) "零元" else result.toString()) + "整"
            // With yuan present and no jiao, 零 fills the jiao place: 1234.05 gives 壹仟贰佰叁拾肆元零伍分.
            if (jiao > 0) result.append(DIGITS[jiao]).append('角') else if (result.isNotEmpty()) result.append('零')
            if (cent > 0) result.append(DIGITS[cent]).append('分')
            return result.toString()
        }
    }
}
