/*
 * Binds one row of a mortgage repayment schedule per MortgageMonth, showing the period number and
 * four amounts.
 */
package com.cytaria.calculator.auspicious.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.bean.MortgageMonth

class MortgageMonthAdapter :
    BaseQuickAdapter<MortgageMonth, BaseViewHolder>(R.layout.item_mortgage_month) {
    override fun convert(holder: BaseViewHolder, item: MortgageMonth) {
        // The period label counts from 1, so the row at position 0 reads period 1.
        holder.setText(R.id.item_tv_count, "第${holder.adapterPosition + 1}期")
        // Each amount is multiplied by 10000 and shown to two decimals: 0.35 becomes "3500.00".
        // The format follows the default locale.
        holder.setText(
            R.id.item_tv_monthly_payment,
            String.format("%.2f", item.monthlyPayment * 10000)
        )
        holder.setText(R.id.item_tv_principal, String.format("%.2f", item.principal * 10000))
        holder.setText(R.id.item_tv_interest, String.format("%.2f", item.interest * 10000))
        holder.setText(R.id.item_tv_remaining, String.format("%.2f", item.remainingLoan * 10000))
    }
}
