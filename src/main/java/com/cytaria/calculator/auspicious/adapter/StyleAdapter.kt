/*
 * Shows each StyleBean's image as a tile and checks the one whose position equals selectedIndex in
 * the shared AppConstant singleton; the index is read at bind time.
 */
package com.cytaria.calculator.auspicious.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.app.AppConstant
import com.cytaria.calculator.auspicious.bean.StyleBean

class StyleAdapter : BaseQuickAdapter<StyleBean, BaseViewHolder>(R.layout.item_select_style) {
    override fun convert(holder: BaseViewHolder, item: StyleBean) {
        holder.setBackgroundResource(R.id.item_iv_style, item.resourceId)
        if (AppConstant.getInstance().selectedIndex == holder.position) {
            holder.setVisible(R.id.item_iv_check, true)
        } else {
            // Gone rather than invisible, so unselected tiles drop the icon from layout.
            holder.setGone(R.id.item_iv_check, true)
        }
    }
}
