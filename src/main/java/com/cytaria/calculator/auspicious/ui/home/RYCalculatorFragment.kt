/*
 * Builds the expression as a plain string from key texts and evaluates it only on "=", which
 * replaces the string with the result, so later keys extend the result. After ERROR, the next key
 * starts from an empty string.
 */
package com.cytaria.calculator.auspicious.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.ui.base.ZsBaseFragment
import java.math.BigDecimal
import java.math.RoundingMode

/** A basic calculator: every key is a Button whose text is the key. */
class RYCalculatorFragment : ZsBaseFragment() {
    /**
     * The whole state: the text tv_result shows, and the input evaluate parses.
     */
    private var expression = ""

    override fun setLayoutResId(): Int = R.layout.fragment_calculator

    override fun initView() {
        val keys = requireView().findViewById<ViewGroup>(R.id.gl_keys)
        // Only direct children of gl_keys get the listener, and onKey casts each one to Button.
        for (i in 0 until keys.childCount) {
            keys.getChildAt(i).setOnClickListener(onKey)
        }
    }

    override fun initData() {
    }

    private val onKey = View.OnClickListener { view ->
        if (expression == ERROR) expression = ""
        expression = when (val key = (view as Button).text.toString()) {
            "C" -> ""
            "⌫" -> expression.dropLast(1)
            "=" -> evaluate(expression)
            else -> expression + key
        }
        requireView().findViewById<TextView>(R.id.tv_result).text = expression
    }

    companion object {
        const val ERROR = "错误"
        private const val OPERATORS = "+−×÷"

        /** × and ÷ first, then + and − from the left; a malformed expression or ÷ 0 gives ERROR. */
        fun evaluate(text: String): String = try {
            // "2+3×4" splits into 2, 3, 4 with operators "+×"; empty text, a leading − or doubled
            // operators leave an empty piece, which BigDecimal rejects. A negative result uses
            // ASCII '-', not in OPERATORS, so "-5+3" later parses -5 as one number.
            val numbers = text.split(*OPERATORS.toCharArray()).map { BigDecimal(it) }
            val operators = text.filter { it in OPERATORS }
            val terms = mutableListOf(numbers[0])
            val signs = StringBuilder()
            operators.forEachIndexed { i, op ->
                val next = numbers[i + 1]
                when (op) {
                    '×' -> terms[terms.size - 1] = terms.last().multiply(next)
                    '÷' -> terms[terms.size - 1] = terms.last().divide(next, 10, RoundingMode.HALF_UP)
                    else -> {
                        signs.append(op)
                        terms.add(next)
                    }
                }
            }
            var value = terms[0]
            // Applied left to right: 10−2+3 gives 11.
            signs.forEachIndexed { i, op -> value = if (op == '+') value.add(terms[i + 1]) else value.subtract(terms[i + 1]) }
            // 2.50 shows 2.5, and 100 shows 100 rather than 1E+2.
            value.stripTrailingZeros().toPlainString()
        } catch (e: ArithmeticException) {
            ERROR
        } catch (e: NumberFormatException) {
            ERROR
        }
    }
}
