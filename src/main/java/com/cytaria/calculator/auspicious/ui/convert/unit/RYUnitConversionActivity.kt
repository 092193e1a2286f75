/*
 * Converts a value between two units of one measure. type comes from the intent extra "type" and
 * picks both the title and the factor table; each unit is chosen in RYSelectUnitActivity, which
 * returns a UnitBean, and convert() runs once a value and both units are set.
 */
package com.cytaria.calculator.auspicious.ui.convert.unit

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.bean.UnitBean
import com.cytaria.calculator.auspicious.ui.base.ZsBaseActivity
import java.math.BigDecimal
import java.math.MathContext

class RYUnitConversionActivity : ZsBaseActivity() {
    /**
     * Measure kind in TITLES order: 6 length, 7 area, 8 volume, 9 temperature, 10 speed, 11 time,
     * 12 weight.
     */
    private var type = 6
    private var fromUnit: UnitBean? = null
    private var toUnit: UnitBean? = null

    override fun setZsLayoutId(): Int = R.layout.activity_unit_conversion

    override fun initViewZs(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 6)
        // A type outside 6..12 throws here, since TITLES has seven entries.
        initTitleBar(TITLES[type - 6])
        findViewById<TextView>(R.id.tv_from_unit).setOnClickListener { selectUnit(REQUEST_FROM) }
        findViewById<TextView>(R.id.tv_to_unit).setOnClickListener { selectUnit(REQUEST_TO) }
        findViewById<TextView>(R.id.tv_calculate).setOnClickListener {
            val value = findViewById<EditText>(R.id.et_value).text.toString().trim().toDoubleOrNull()
            val from = fromUnit
            val to = toUnit
            if (value == null || from == null || to == null) {
                Toast.makeText(this, "请输入数值并选择单位", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Rounds to 10 significant digits and strips zeros, so 1 × 0.0254 shows 0.0254 and not
            // the double's full binary expansion.
            val result = BigDecimal(convert(type, value, from.id, to.id)).round(MathContext(10))
            findViewById<TextView>(R.id.tv_result).text = result.stripTrailingZeros().toPlainString()
        }
    }

    override fun initZsData() {
    }

    private fun selectUnit(requestCode: Int) {
        startActivityForResult(Intent(this, RYSelectUnitActivity::class.java).putExtra("unitType", type), requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns no data, so both units stay as they were.
        val unit = data?.getSerializableExtra("UnitBean") as? UnitBean ?: return
        if (requestCode == REQUEST_FROM) fromUnit = unit else toUnit = unit
        val view = if (requestCode == REQUEST_FROM) R.id.tv_from_unit else R.id.tv_to_unit
        findViewById<TextView>(view).text = "${unit.name}(${unit.unit})"
    }

    companion object {
        private const val REQUEST_FROM = 1
        private const val REQUEST_TO = 2
        private val TITLES = arrayOf("长度换算", "面积换算", "体积换算", "温度换算", "速度换算", "时间换算", "重量换算")

        /**
         * How many of the type's first unit one unit is, indexed by UnitBean.id as in
         * RYSelectUnitActivity's lists; temperature (9) goes by formula instead.
         */
        private val FACTORS = mapOf(
            6 to doubleArrayOf(
                1.0, 1000.0, 0.1, 0.01, 0.001, 1e-5, 1e-6, 1e-9, 1e-12, 0.0254, 0.3048, 0.9144,
                1609.344, 1852.0, 1.8288, 201.168, 1000.0, 500.0, 10.0 / 3, 1.0 / 3, 1.0 / 30, 1.0 / 300,
                1.0 / 3000, 1.0 / 30000, 9.4607304725808e15, 1.495978707e11, 3.844e8
            ),
            7 to doubleArrayOf(
                1.0, 1e6, 1e4, 100.0, 0.01, 1e-4, 1e-6, 1e-12, 6.4516e-4, 25.29285264, 4046.8564224,
                2589988.110336, 0.83612736, 0.09290304, 1e6 / 15, 1e4 / 15, 1.0 / 9, 1.0 / 900, 1e6
            ),
            8 to doubleArrayOf(
                1.0, 1e-3, 1e-6, 1e-9, 0.1, 1e-3, 1e-4, 1e-5, 1e-6, 0.028316846592, 1.6387064e-5,
                0.764554857984, 1233.48183754752, 0.00454609, 0.003785411784, 2.84130625e-5, 2.95735295625e-5
            ),
            10 to doubleArrayOf(1.0, 1 / 3.6, 1000.0 / 60, 1000.0, 299792458.0, 340.3, 1852.0 / 3600, 0.44704, 0.3048, 0.0254),
            11 to doubleArrayOf(1.0, 60.0, 3600.0, 86400.0, 604800.0, 31536000.0, 1e-3, 1e-6, 1e-12),
            12 to doubleArrayOf(
                1.0, 1000.0, 1e-3, 1e-6, 1e-9, 100.0, 2e-4, 0.45359237, 0.028349523125, 6.479891e-5,
                1016.0469088, 907.18474, 0.0017718451953125, 50.80234544, 45.359237, 6.35029318, 0.5, 0.05,
                0.005, 50.0
            ),
        )

        fun convert(type: Int, value: Double, from: Int, to: Int): Double {
            // Other types go through the first unit: from index 12 (1609.344) to index 1 (1000)
            // multiplies by 1.609344; a type missing from FACTORS throws NoSuchElementException
            // from getValue.
            if (type != 9) return value * FACTORS.getValue(type)[from] / FACTORS.getValue(type)[to]
            // °C, °F, K, °R, °Re through Celsius.
            val celsius = when (from) {
                1 -> (value - 32) * 5 / 9
                2 -> value - 273.15
                3 -> (value - 491.67) * 5 / 9
                4 -> value * 5 / 4
                else -> value
            }
            // 100 °C to index 3 gives (100 + 273.15) × 9 / 5 = 671.67; indices outside 1..4 count
            // as Celsius on both sides.
            return when (to) {
                1 -> celsius * 9 / 5 + 32
                2 -> celsius + 273.15
                3 -> (celsius + 273.15) * 9 / 5
                4 -> celsius * 4 / 5
                else -> celsius
            }
        }
    }
}
