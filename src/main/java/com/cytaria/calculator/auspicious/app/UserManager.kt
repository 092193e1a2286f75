/*
 * Writes the login flag to MmkvUtil under the key "login".
 */
package com.cytaria.calculator.auspicious.app

import com.cytaria.calculator.auspicious.util.MmkvUtil

object UserManager {
    fun setLogin(login: Boolean) = MmkvUtil.setBoolean("login", login)
}
