/*
 * Binds each SpecialItem to a list row: the checkbox mirrors isCheck, name and amount show as
 * text, and the amount is highlighted only while checked.
 */
package com.cytaria.calculator.auspicious.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.bean.SpecialItem

class SpecialItemAdapter :
    BaseQuickAdapter<SpecialItem, BaseViewHolder>(R.layout.item_specail_auspices) {
    override fun convert(holder: BaseViewHolder, item: SpecialItem) {
        holder.getView<CheckBox>(R.id.item_cb).isChecked = item.isCheck
        holder.setText(R.id.item_tv_name, item.name)
        holder.setText(R.id.item_tv_account, item.amount.toString())
        if (item.isCheck) {
            holder.setBackgroundResource(R.id.item_tv_account, R.mipmap.spec_bg)
        } else {
            // Resource 0 clears the background, so a recycled row never keeps an earlier checked
            // item's highlight.
            holder.setBackgroundResource(R.id.item_tv_account, 0)
        }
        // Only the row at adapter position 5 hides item_view; every other row shows it again after
        // recycling.
        if (holder.adapterPosition == 5) {
            holder.setGone(R.id.item_view, true)
        } else {
            holder.setVisible(R.id.item_view, true)
        }
    }
}
