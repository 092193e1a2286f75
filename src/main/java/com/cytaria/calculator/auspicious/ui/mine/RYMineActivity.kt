/*
 * Builds a settings screen whose rows open feedback, two web pages, an update check and two
 * confirm-then-exit flows, each wired through RxUtils.doubleClick. The update row sends an
 * UpdateRequest to the MainViewModel, and startObserve reacts to the LiveData it publishes by
 * parsing configValue as JSON and then showing either a version dialog or a toast. Account removal
 * chains two DeleteDialog steps, and both it and the delete-user row end by posting mExitTask on
 * mHandler after 3000 ms. The dialog fields are created on the first click that needs them and
 * reused afterwards.
 */
package com.cytaria.calculator.auspicious.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.bean.UpdateInfoBean
import com.cytaria.calculator.auspicious.bean.UpdateRequest
import com.cytaria.calculator.auspicious.dialog.DeleteDialog
import com.cytaria.calculator.auspicious.dialog.DeleteUserDialog
import com.cytaria.calculator.auspicious.dialog.FxVersionDialog
import com.cytaria.calculator.auspicious.ui.base.ZsBaseVMActivity
import com.cytaria.calculator.auspicious.ui.web.WebHelper
import com.cytaria.calculator.auspicious.util.ActivityUtil
import com.cytaria.calculator.auspicious.util.AppSizeUtils
import com.blankj.utilcode.util.AppUtils
import com.cytaria.calculator.auspicious.util.ChannelUtil
import com.cytaria.calculator.auspicious.util.MmkvUtil
import com.cytaria.calculator.auspicious.util.RxUtils
import com.cytaria.calculator.auspicious.util.StatusBarUtil
import com.blankj.utilcode.util.ToastUtils
import com.cytaria.calculator.auspicious.vm.MainViewModel

import com.cytaria.calculator.auspicious.app.AppConstant
import com.cytaria.calculator.auspicious.app.UserManager
import com.cytaria.calculator.auspicious.app.SessionManager
import com.cytaria.calculator.auspicious.app.AppDataManager
import com.blankj.utilcode.util.ActivityUtils
import com.cytaria.calculator.auspicious.vm.ViewModelHelper

class RYMineActivity : ZsBaseVMActivity<MainViewModel>() {

    override fun setZsLayoutId(): Int {
        return R.layout.ry_activity_mine
    }

    override fun initVM(): MainViewModel {
        return ViewModelHelper.getViewModel(this, MainViewModel::class, null, null)
    }

    override fun initZsData() {

    }


    /**
     * These start null and are filled in lazily by the click handlers, so later taps show the same
     * instance again.
     */
    var deleteUserDialog: DeleteUserDialog? = null
    var unRegistAccountDialog: DeleteDialog? = null
    var unRegistAccountDialogTwo: DeleteDialog? = null
    var versionDialog: FxVersionDialog? = null

    @SuppressLint("SetTextI18n")
    override fun initViewZs(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_top))
        StatusBarUtil.darkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "个性设置"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The checkbox shows AppConstant's autoCheck when the screen opens and writes every toggle
        // straight back, with no separate save step; mExitTask later forces this flag to false.
        findViewById<CheckBox>(R.id.iv_check).isChecked = AppConstant.getInstance().autoCheck
        findViewById<CheckBox>(R.id.iv_check).setOnCheckedChangeListener { _, isChecked ->
            AppConstant.getInstance().autoCheck = isChecked
        }

        // The label shows the installed version name prefixed with "V ".
        findViewById<TextView>(R.id.tv_update).text = "V ${AppUtils.getAppVersionName()}"

        RxUtils.doubleClick(findViewById(R.id.rl_feedback), object : RxUtils.OnEvent {
            override fun onEventClick() {
                ActivityUtils.startActivity(this@RYMineActivity, RYFeedbackActivity::class.java)
            }
        })

        RxUtils.doubleClick(findViewById(R.id.rl_yszc), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Pages are opened by key and title, and the same last argument 0 is passed for
                // both pages.
                WebHelper.showWeb(this@RYMineActivity, "privacy_agreement", "隐私政策", 0)

            }
        })

        RxUtils.doubleClick(findViewById(R.id.rl_xhxy), object : RxUtils.OnEvent {
            override fun onEventClick() {
                WebHelper.showWeb(this@RYMineActivity, "user_agreement", "用户协议", 0)

            }
        })

        RxUtils.doubleClick(findViewById(R.id.rl_update), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Every field is a fixed string except channelName, which comes from ChannelUtil
                // for this install. The result is not returned here; it arrives through the
                // LiveData observed in startObserve.
                val updateRequest = UpdateRequest()
                updateRequest.appSource = "ryjsq"
                updateRequest.channelName = ChannelUtil.getChannel(this@RYMineActivity)
                updateRequest.configKey = "version_message_info"
                mViewModel.requestUpdate(updateRequest)
            }
        })


        RxUtils.doubleClick(findViewById(R.id.rl_account_unregist), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // The first confirmation uses DeleteDialog mode 0. Agreeing opens a second dialog
                // in mode 1 instead of exiting, so account removal needs two confirmations.
                if (unRegistAccountDialog == null) {
                    unRegistAccountDialog = DeleteDialog(this@RYMineActivity, 0)
                }

                // The listener is set again on every click before show, which replaces the one
                // attached to the reused dialog.
                unRegistAccountDialog!!.setSureListen(object : DeleteDialog.OnClickListen {
                    override fun onClickAgree() {
                        showUnRegistAccountTwo()
                    }
                })
                unRegistAccountDialog!!.show()
            }

        })


        RxUtils.doubleClick(findViewById(R.id.rl_delete_user), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (deleteUserDialog == null) {
                    deleteUserDialog = DeleteUserDialog(this@RYMineActivity)
                }
                deleteUserDialog!!.setSureListen(object : DeleteUserDialog.OnClickListen {
                    override fun onClickSure() {
                        Toast.makeText(this@RYMineActivity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                        // The 3000 ms delay matches the three seconds promised in the toast, and
                        // the task runs on the main looper after that delay.
                        mHandler.postDelayed(mExitTask, 3000)

                    }
                })

                deleteUserDialog!!.show()
            }
        })
    }

    /**
     * The handler is bound to the main looper, so mExitTask runs on the UI thread, where it can
     * close activities.
     */
    var mHandler = Handler(Looper.getMainLooper())

    // Clears the login state and stored data, then closes all activities
    val mExitTask = object : Runnable {
        override fun run() {
            // Clearing every pending callback first means that if mExitTask was queued more than
            // once, from repeated taps or from both exit flows, the later copies are dropped and
            // the reset runs once.
            mHandler.removeCallbacksAndMessages(null)

            // All local state is reset before popAllActivity is called, and loginType is set to 2.
            MmkvUtil.setLong("permission", 0L)
            UserManager.setLogin(false)
            AppConstant.getInstance().autoCheck = false
            SessionManager.clear()
            AppDataManager.clearAll()
            AppConstant.getInstance().loginType = 2

            ActivityUtil.getInstance().popAllActivity()
        }

    }

    /**
     * This is the second step of account removal, and it is reached only from the agree callback
     * of the first dialog.
     */
    fun showUnRegistAccountTwo() {

        if (unRegistAccountDialogTwo == null) {
            unRegistAccountDialogTwo = DeleteDialog(this, 1)
        }

        unRegistAccountDialogTwo!!.setSureListen(object : DeleteDialog.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(this@RYMineActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                mHandler.postDelayed(mExitTask, 3000)

            }
        })
        unRegistAccountDialogTwo!!.show()
    }


    override fun startObserve() {
        // configValue is parsed into UpdateInfoBean before status is checked, so parsing happens
        // on every emission.
        mViewModel.getUpdateData().observe(this) {
            val updateInfoBean: UpdateInfoBean? =
                Gson().fromJson(it.configValue, UpdateInfoBean::class.java)
            // If status is 1 and versionId is present, the version check runs. Any other status
            // shows the "latest version" toast. If status is 1 but the bean or its versionId is
            // null, nothing is shown.
            if (it.status == 1) {
                if (updateInfoBean != null && updateInfoBean.versionId != null) {
                    // The dialog opens only when isUpdate returns true for the installed version
                    // name against the served versionId.
                    if (AppSizeUtils.isUpdate(
                            AppUtils.getAppVersionName(),
                            updateInfoBean.versionId!!
                        )
                    ) {
                        // A new dialog is built for each positive result and replaces the previous
                        // reference. It receives the served version id, body text, download URL
                        // and mustUpdate flag.
                        versionDialog = FxVersionDialog(
                            this,
                            updateInfoBean.versionId!!,
                            updateInfoBean.versionBody!!,
                            updateInfoBean.downloadUrl!!,
                            updateInfoBean.mustUpdate!!
                        )
                        versionDialog!!.show()
                    } else {
                        ToastUtils.showShort("您已是最新版本")
                    }

                }
            } else {
                ToastUtils.showShort("您已是最新版本")
            }
        }

    }

}
