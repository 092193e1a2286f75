/*
 * Shows each UnitBean as two text fields, its name and its unit, with no other logic.
 */
package com.cytaria.calculator.auspicious.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.bean.UnitBean

class UnitAdapter : BaseQuickAdapter<UnitBean, BaseViewHolder>(R.layout.item_unit) {
    override fun convert(holder: BaseViewHolder, item: UnitBean) {
        holder.setText(R.id.item_tv_name, item.name)
        holder.setText(R.id.item_tv_unit, item.unit)
    }
}
