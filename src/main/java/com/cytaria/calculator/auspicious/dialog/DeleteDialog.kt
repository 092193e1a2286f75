package com.cytaria.calculator.auspicious.dialog

import android.content.Context

/** Type 0 asks whether to remove the account, type 1 for the final confirmation. */
class DeleteDialog(context: Context, type: Int) :
    ConfirmDialog(context, if (type == 0) "确定要注销账号吗？" else "注销后所有数据将被清除且无法恢复，确定注销？") {
    interface OnClickListen {
        fun onClickAgree()
    }

    fun setSureListen(listen: OnClickListen) {
        onSure = listen::onClickAgree
    }
}
