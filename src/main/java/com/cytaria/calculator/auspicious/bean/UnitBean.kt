package com.cytaria.calculator.auspicious.bean

import java.io.Serializable

/** A unit of measure; id is its index in its type's list. */
class UnitBean(val id: Int, val name: String, val unit: String) : Serializable
