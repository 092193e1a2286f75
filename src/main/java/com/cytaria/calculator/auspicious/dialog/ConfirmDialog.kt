/*
 * Subclasses assign onSure to supply the confirm action; while it stays null, tv_sure only closes
 * the dialog. The dialog is dismissed before onSure runs, so the action always starts with this
 * dialog already closed.
 */
package com.cytaria.calculator.auspicious.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.cytaria.calculator.auspicious.R

/** Asks a question: tv_sure closes and calls onSure, tv_cancel only closes. */
open class ConfirmDialog(context: Context, content: String) : Dialog(context) {
    protected var onSure: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            dismiss()
            onSure?.invoke()
        }
    }
}
