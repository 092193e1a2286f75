/*
 * Collects an income, a city and a set of ticked deduction items, then opens the result screen
 * with them. The deduction list is shown through SpecialItemAdapter. A tap flips that item's flag
 * and redraws its row. The calculate button sums the ticked amounts only when it is clicked.
 */
package com.cytaria.calculator.auspicious.ui.convert.tax

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.adapter.SpecialItemAdapter
import com.cytaria.calculator.auspicious.bean.SpecialItem
import com.cytaria.calculator.auspicious.bean.TaxBean
import com.cytaria.calculator.auspicious.ui.base.ZsBaseActivity

class RYTaxActivity : ZsBaseActivity() {
    /**
     * Taps change these objects, and the calculate step reads the flags back from this list; every
     * item starts unchecked in each new activity.
     */
    private val specialItems = mutableListOf(
        SpecialItem("子女教育", 2000),
        SpecialItem("继续教育", 400),
        SpecialItem("住房贷款利息", 1000),
        SpecialItem("住房租金", 1500),
        SpecialItem("赡养老人", 3000),
        SpecialItem("婴幼儿照护", 2000),
    )

    override fun setZsLayoutId(): Int = R.layout.activity_tax

    override fun initViewZs(savedInstanceState: Bundle?) {
        initTitleBar("个税计算")
        val spCity = findViewById<Spinner>(R.id.sp_city)
        spCity.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, CalTaxTools.cities)
        val specialAdapter = SpecialItemAdapter()
        val rcvSpecial = findViewById<RecyclerView>(R.id.rcv_special)
        rcvSpecial.layoutManager = LinearLayoutManager(this)
        rcvSpecial.adapter = specialAdapter
        specialAdapter.setNewInstance(specialItems)
        specialAdapter.setOnItemClickListener { _, _, position ->
            specialItems[position].isCheck = !specialItems[position].isCheck
            specialAdapter.notifyItemChanged(position)
        }
        findViewById<TextView>(R.id.tv_calculate).setOnClickListener {
            val income = findViewById<EditText>(R.id.et_income).text.toString().trim()
            // Empty or non-numeric input stops here; valid input is still passed on as the trimmed
            // string, not the parsed number.
            if (income.toDoubleOrNull() == null) {
                Toast.makeText(this, "请输入税前月收入", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Ticking the 2000 and 400 items gives 2400; ticking none gives 0.
            val special = specialItems.filter { it.isCheck }.sumOf { it.amount }
            RYTaxSalaryResultActivity.actionStart(this, TaxBean(income, spCity.selectedItem as String, special))
        }
    }

    override fun initZsData() {
    }
}
