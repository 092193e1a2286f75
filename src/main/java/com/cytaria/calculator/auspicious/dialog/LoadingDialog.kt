package com.cytaria.calculator.auspicious.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A spinner that closes itself shortly after it shows; callers never dismiss it. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
    }

    override fun show() {
        super.show()
        window?.decorView?.postDelayed({ if (isShowing) dismiss() }, 500)
    }

    companion object {
        fun create(context: Context) = LoadingDialog(context)
    }
}
