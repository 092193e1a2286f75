/*
 * Holds one integer resource id, fixed at construction, with no behaviour.
 */
package com.cytaria.calculator.auspicious.bean

class StyleBean(val resourceId: Int)
