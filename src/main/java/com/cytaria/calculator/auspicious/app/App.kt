/*
 * Initializes Utils with this application, whose getApp() BaseRetrofitClient reads, then passes 1
 * and a ready message to RYFrontNotify.showNotification.
 */
package com.cytaria.calculator.auspicious.app

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.cytaria.calculator.auspicious.service.RYFrontNotify

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        RYFrontNotify.showNotification(this, 1, "计算器已准备就绪")
    }
}
