/*
 * Drops every cookie CookieClass's jar has saved, for all hosts.
 */
package com.cytaria.calculator.auspicious.app

import com.cytaria.calculator.auspicious.http.CookieClass

object SessionManager {
    fun clear() = CookieClass.clear()
}
