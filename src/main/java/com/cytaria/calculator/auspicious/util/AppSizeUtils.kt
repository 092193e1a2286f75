package com.cytaria.calculator.auspicious.util

object AppSizeUtils {
    /**
     * True when the served dotted version is newer than the installed one; missing parts count
     * as 0, so 1.2 and 1.2.0 are equal.
     */
    fun isUpdate(installed: String, served: String): Boolean {
        val old = installed.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val new = served.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(old.size, new.size)) {
            val diff = new.getOrElse(i) { 0 } - old.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
