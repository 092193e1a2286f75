/*
 * A ConfirmDialog asking to withdraw consent to the terms; setSureListen routes the confirm tap to
 * onClickSure.
 */
package com.cytaria.calculator.auspicious.dialog

import android.content.Context

class DeleteUserDialog(context: Context) : ConfirmDialog(context, "确定要撤销对用户协议和隐私政策的同意吗？") {
    interface OnClickListen {
        fun onClickSure()
    }

    fun setSureListen(listen: OnClickListen) {
        onSure = listen::onClickSure
    }
}
