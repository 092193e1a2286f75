package com.cytaria.calculator.auspicious.util

import android.os.SystemClock
import android.view.View

object RxUtils {
    private const val INTERVAL = 1000L

    interface OnEvent {
        fun onEventClick()
    }

    /** Runs onEvent on a tap, ignoring a second tap on the same view within a second. */
    fun doubleClick(view: View, onEvent: OnEvent) {
        var lastClick = -INTERVAL
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= INTERVAL) {
                lastClick = now
                onEvent.onEventClick()
            }
        }
    }
}
