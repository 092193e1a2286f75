package com.cytaria.calculator.auspicious

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cytaria.calculator.auspicious.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the app and prints the text on its screen; not in the test run (see README). */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        val activity = launch(MainActivity::class.java)
        println(visibleText(activity.window.decorView).joinToString("\n"))
    }

    private fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text.toString().ifEmpty { null })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
