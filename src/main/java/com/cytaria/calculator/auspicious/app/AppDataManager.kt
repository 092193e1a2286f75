/*
 * Forwards to MmkvUtil.clearAll, the store behind AppConstant and UserManager.
 */
package com.cytaria.calculator.auspicious.app

import com.cytaria.calculator.auspicious.util.MmkvUtil

object AppDataManager {
    fun clearAll() = MmkvUtil.clearAll()
}
