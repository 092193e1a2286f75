/*
 * Selectable list entry pairing a name and amount with a check flag.
 */
package com.cytaria.calculator.auspicious.bean

class SpecialItem(val name: String, val amount: Int, var isCheck: Boolean = false)
