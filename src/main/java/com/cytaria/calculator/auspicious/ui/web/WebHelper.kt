/*
 * Starts RYWebActivity for a bundled page, passing key as the asset file name and title for the
 * title bar.
 */
package com.cytaria.calculator.auspicious.ui.web

import android.content.Context
import android.content.Intent

object WebHelper {
    fun showWeb(context: Context, key: String, title: String, type: Int) {
        context.startActivity(
            Intent(context, RYWebActivity::class.java)
                .putExtra("key", key)
                .putExtra("title", title)
        )
    }
}
