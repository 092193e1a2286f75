/*
 * Shows an update offer built from the four constructor values: the version with a "V " prefix,
 * the notes, an update button that opens downloadUrl through an ACTION_VIEW intent, and a cancel
 * button that hides when mustUpdate is set.
 */
package com.cytaria.calculator.auspicious.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.cytaria.calculator.auspicious.R

/** Offers a newer version; with mustUpdate it can't be dismissed. */
class FxVersionDialog(
    context: Context,
    versionId: String,
    versionBody: String,
    downloadUrl: String,
    mustUpdate: Boolean
) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_version)
        findViewById<TextView>(R.id.tv_version).text = "V $versionId"
        findViewById<TextView>(R.id.tv_content).text = versionBody
        findViewById<TextView>(R.id.tv_update).setOnClickListener {
            // The dialog is not dismissed here, so it is still showing when the user comes back to
            // the app.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        if (mustUpdate) {
            findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            setCancelable(false)
        }
    }
}
