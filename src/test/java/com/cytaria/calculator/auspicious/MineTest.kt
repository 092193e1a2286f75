/*
 * Robolectric tests drive the personal-settings screen from start to finish, clicking views and
 * checking toasts, dialogs, started intents and stored settings. A screen opened by a click is
 * launched again from the intent the previous activity started. Tests that read from or post to
 * the backend run inside a StubServer block. Its output is searched for posted fields, and its
 * data is rewritten to change the served version.
 */
package com.cytaria.calculator.auspicious

import android.content.Intent
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import com.cytaria.calculator.auspicious.app.AppConstant
import com.cytaria.calculator.auspicious.dialog.DeleteDialog
import com.cytaria.calculator.auspicious.dialog.DeleteUserDialog
import com.cytaria.calculator.auspicious.dialog.FxVersionDialog
import com.cytaria.calculator.auspicious.ui.MainActivity
import com.cytaria.calculator.auspicious.ui.mine.RYFeedbackActivity
import com.cytaria.calculator.auspicious.ui.mine.RYMineActivity
import com.cytaria.calculator.auspicious.ui.web.RYWebActivity
import com.cytaria.calculator.auspicious.util.AppSizeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @Test
    fun personalSettingsKeepAutoCheckAndShowTheVersion() {
        val mine = launch(RYMineActivity::class.java)
        assertEquals("V 1.0.0", mine.text(R.id.tv_update))
        assertFalse(mine.findViewById<CheckBox>(R.id.iv_check).isChecked)
        mine.click(R.id.iv_check)
        // A new instance showing the box checked proves the choice is stored, not just held by the
        // first screen.
        assertTrue(launch(RYMineActivity::class.java).findViewById<CheckBox>(R.id.iv_check).isChecked)
    }

    @Test
    fun feedbackIsPostedToTheBackend() {
        StubServer().use { stub ->
            val mine = launch(RYMineActivity::class.java)
            mine.click(R.id.rl_feedback)
            val feedback = launch(RYFeedbackActivity::class.java, mine.nextStarted())
            feedback.click(R.id.tv_submit)
            // Submitting empty content must be rejected with a toast first.
            assertEquals("请输入反馈内容", latestToast())
            feedback.type(R.id.et_content, "按键太小")
            feedback.click(R.id.tv_submit)
            waitFor { feedback.isFinishing }
            assertEquals("提交成功", latestToast())
            // The posted fields include fixed channel and source values beside the typed content.
            assertTrue(stub.output.contains("content=按键太小, channelName=official, appSource=ryjsq"))
        }
    }

    @Test
    fun updateCheckShowsTheServedVersionElseSaysUpToDate() {
        val mine = launch(RYMineActivity::class.java)
        StubServer().use { stub ->
            mine.click(R.id.rl_update)
            // The dialog only appears after the version reply arrives, so the test polls for it.
            waitFor { ShadowDialog.getLatestDialog() is FxVersionDialog }
            assertEquals("V 1.0.1", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_version).text)
            latestDialogClick(R.id.tv_update)
            val view = mine.nextStarted()
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals("http://127.0.0.1:8765/download", view.dataString)
            // Serving the installed version 1.0.0 makes isUpdate false, so the next check must
            // report up to date.
            stub.data.writeText("ryjsq.version_message_info={\"versionId\":\"1.0.0\"}")
            idleFor(1000)
            mine.click(R.id.rl_update)
            waitFor { latestToast() != null }
            assertEquals("您已是最新版本", latestToast())
        }
        // The toast is cleared before checking again without the stub, so waitFor needs a new
        // toast rather than the earlier one.
        ShadowToast.reset()
        idleFor(1000)
        mine.click(R.id.rl_update)
        waitFor { latestToast() != null }
        assertEquals("您已是最新版本", latestToast())
    }

    @Test
    fun versionRules() {
        // Parts compare as numbers, so 10 beats 0 in the third place.
        assertTrue(AppSizeUtils.isUpdate("1.0.0", "1.0.10"))
        // "2" pads to 2.0, and 2 > 1 decides at the first part.
        assertTrue(AppSizeUtils.isUpdate("1.9", "2"))
        // 1.2 pads to 1.2.0, so no part differs and the result is false.
        assertFalse(AppSizeUtils.isUpdate("1.2", "1.2.0"))
        assertFalse(AppSizeUtils.isUpdate("1.0.2", "1.0.1"))
    }

    @Test
    fun agreementsOpenTheirPages() {
        val mine = launch(RYMineActivity::class.java)
        mine.click(R.id.rl_yszc)
        val privacy = launch(RYWebActivity::class.java, mine.nextStarted())
        assertEquals("隐私政策", privacy.text(R.id.tv_title))
        assertEquals("file:///android_asset/privacy_agreement.html", shadowOf(privacy.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun accountRemovalAndRevocationClearStoredValuesAndCloseEveryScreen() {
        AppConstant.getInstance().selectedIndex = 1
        val main = launch(MainActivity::class.java)
        val mine = launch(RYMineActivity::class.java)
        mine.click(R.id.iv_check)
        mine.click(R.id.rl_account_unregist)
        assertTrue(ShadowDialog.getLatestDialog() is DeleteDialog)
        // Cancelling must close the dialog, and the screen must stay open even after the 3 s delay
        // passes.
        latestDialogClick(R.id.tv_cancel)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        idleFor(3000)
        assertFalse(mine.isFinishing)
        mine.click(R.id.rl_account_unregist)
        // The first dialog's sure button opens a second confirmation instead of removing the
        // account at once.
        latestDialogClick(R.id.tv_sure)
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second is DeleteDialog && second.isShowing)
        latestDialogClick(R.id.tv_sure)
        assertEquals("已注销，3s后将自动退出应用", latestToast())
        // Once the 3 s delay passes, both screens finish, selectedIndex goes back to 0 and
        // autoCheck, set by the earlier click, becomes false.
        idleFor(3000)
        assertTrue(main.isFinishing && mine.isFinishing)
        assertEquals(0, AppConstant.getInstance().selectedIndex)
        assertFalse(AppConstant.getInstance().autoCheck)

        // selectedIndex is set again so the reset done by the second path can be seen.
        AppConstant.getInstance().selectedIndex = 1
        val again = launch(RYMineActivity::class.java)
        again.click(R.id.rl_delete_user)
        assertTrue(ShadowDialog.getLatestDialog() is DeleteUserDialog)
        // DeleteUserDialog's sure button leads to the same delayed finish and reset.
        latestDialogClick(R.id.tv_sure)
        idleFor(3000)
        assertTrue(again.isFinishing)
        assertEquals(0, AppConstant.getInstance().selectedIndex)
    }
}
