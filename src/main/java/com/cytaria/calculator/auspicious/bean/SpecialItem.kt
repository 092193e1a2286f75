/*
 * A deduction choice; RYTaxActivity sums account over items whose isCheck is true.
 */
package com.cytaria.calculator.auspicious.bean

class SpecialItem(val name: String, val account: Int, var isCheck: Boolean = false)
