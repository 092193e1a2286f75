/*
 * A single shared instance exposes three settings as properties that read and write MmkvUtil on
 * every access and keep no copy in memory, so an unset key reads as 0 or false; reach it through
 * getInstance().
 */
package com.cytaria.calculator.auspicious.app

import com.cytaria.calculator.auspicious.util.MmkvUtil

/** The user's choices, kept in MmkvUtil across restarts. */
class AppConstant private constructor() {
    var selectedIndex: Int
        get() = MmkvUtil.getInt("selectedIndex", 0)
        set(value) = MmkvUtil.setInt("selectedIndex", value)

    var autoCheck: Boolean
        get() = MmkvUtil.getBoolean("autoCheck", false)
        set(value) = MmkvUtil.setBoolean("autoCheck", value)

    var loginType: Int
        get() = MmkvUtil.getInt("loginType", 0)
        set(value) = MmkvUtil.setInt("loginType", value)

    companion object {
        private val instance = AppConstant()

        @JvmStatic
        fun getInstance(): AppConstant = instance
    }
}
