/*
 * Drives MainActivity under Robolectric. It covers tab switching and highlighting, exit on a
 * second back press, the home calculator through its keypad and its static evaluate rules, and the
 * style choice from the setting tab colouring the tabs.
 */
package com.cytaria.calculator.auspicious

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cytaria.calculator.auspicious.dialog.LoadingDialog
import com.cytaria.calculator.auspicious.ui.MainActivity
import com.cytaria.calculator.auspicious.ui.convert.RYConvertFragment
import com.cytaria.calculator.auspicious.ui.home.RYCalculatorFragment
import com.cytaria.calculator.auspicious.ui.home.RYHomeFragment
import com.cytaria.calculator.auspicious.ui.mine.RYMineActivity
import com.cytaria.calculator.auspicious.ui.mine.RYSettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Reads the colour a tab label is drawn in.
     */
    private fun MainActivity.color(id: Int) = findViewById<TextView>(id).currentTextColor

    /**
     * Reads which resource id the tab icon's drawable was created from.
     */
    private fun MainActivity.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * single() fails if the fragment class is missing or added twice, so each check also proves
     * there is exactly one instance.
     */
    private fun MainActivity.visible(cls: Class<*>) = supportFragmentManager.fragments.single { cls.isInstance(it) }.isVisible

    @Test
    fun tabsSwitchFragmentsHighlightTheChosenTabAndBackTwiceExits() {
        // After a recreate, the home fragment must still be the one shown.
        assertTrue(Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get().visible(RYHomeFragment::class.java))
        val main = launch(MainActivity::class.java)
        assertTrue(main.visible(RYHomeFragment::class.java))
        main.click(R.id.ll_two)
        assertTrue(main.visible(RYConvertFragment::class.java))
        assertFalse(main.visible(RYHomeFragment::class.java))
        // The chosen tab takes the colour and check icon of style 0; the other tabs turn grey with
        // the uncheck icon.
        assertEquals(ContextCompat.getColor(main, R.color.style_one), main.color(R.id.tv_two))
        assertEquals(ContextCompat.getColor(main, R.color.cl_99ffffff), main.color(R.id.tv_one))
        assertEquals(R.mipmap.zs_tab_convert_check_one, main.icon(R.id.iv_two))
        assertEquals(R.mipmap.zs_tab_home_uncheck, main.icon(R.id.iv_one))
        // Switching to the conversion tab shows a LoadingDialog, which must close after a second
        // of idle time.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingDialog && loading.isShowing)
        idleFor(1000)
        assertFalse(loading.isShowing)

        main.click(R.id.ll_four)
        assertTrue(main.visible(RYSettingFragment::class.java))
        main.click(R.id.ll_one)
        assertTrue(main.visible(RYHomeFragment::class.java))
        assertEquals(R.mipmap.zs_tab_home_check_one, main.icon(R.id.iv_one))

        main.onBackPressed()
        // The first back press must not finish; only a second one does.
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /**
     * Finds each key by its text among the children of gl_keys. Each child must be a Button, and
     * each character must match exactly one of them.
     */
    private fun MainActivity.press(keys: String) {
        val pad = findViewById<ViewGroup>(R.id.gl_keys)
        val buttons = (0 until pad.childCount).map { pad.getChildAt(it) as Button }
        keys.forEach { key -> buttons.single { it.text == key.toString() }.performClick() }
    }

    @Test
    fun homeCalculatorPutsTimesBeforePlusAndShowsDivisionByZero() {
        val main = launch(MainActivity::class.java)
        main.press("12+3×4=")
        // × binds before +: 12 + 12 = 24.
        assertEquals("24", main.text(R.id.tv_result))
        // C clears the display, so 7÷0 is evaluated alone and shows 错误.
        main.press("C7÷0=")
        assertEquals("错误", main.text(R.id.tv_result))
        main.press("12⌫3−1.5")
        // ⌫ deletes the 2, leaving 13; the expression stays on screen as typed until = is pressed.
        assertEquals("13−1.5", main.text(R.id.tv_result))
        main.press("=")
        assertEquals("11.5", main.text(R.id.tv_result))
    }

    @Test
    fun calculatorRules() {
        // 1.5×2 − 8÷4 = 3 − 2 = 1, shown with no decimal part.
        assertEquals("1", RYCalculatorFragment.evaluate("1.5×2−8÷4"))
        // The quotient is cut to ten decimal places.
        assertEquals("0.3333333333", RYCalculatorFragment.evaluate("1÷3"))
        // A leading - is read as a sign.
        assertEquals("0", RYCalculatorFragment.evaluate("-1+1"))
        // A trailing operator gives 错误.
        assertEquals("错误", RYCalculatorFragment.evaluate("1+"))
    }

    /**
     * A row counts as chosen when its check mark is visible.
     */
    private fun MainActivity.styleChecked(position: Int) =
        findViewById<RecyclerView>(R.id.rcv_style).row(position).findViewById<View>(R.id.item_iv_check).visibility == View.VISIBLE

    @Test
    fun settingTabChoosesAStyleThatColoursTheTabsAndOutlivesARestart() {
        val main = launch(MainActivity::class.java)
        main.click(R.id.ll_four)
        assertTrue(main.styleChecked(0))
        // Tapping row 1 must move the check mark off row 0.
        main.findViewById<RecyclerView>(R.id.rcv_style).clickRow(1)
        assertTrue(main.styleChecked(1))
        assertFalse(main.styleChecked(0))
        main.click(R.id.ll_two)
        // The conversion tab now takes the colour and icon of style 1.
        assertEquals(ContextCompat.getColor(main, R.color.style_two), main.color(R.id.tv_two))
        assertEquals(R.mipmap.zs_tab_convert_check_two, main.icon(R.id.iv_two))

        // A new MainActivity must open its setting tab with style 1 still checked.
        val again = launch(MainActivity::class.java)
        again.click(R.id.ll_four)
        assertTrue(again.styleChecked(1))
        again.click(R.id.rl_mine)
        assertEquals(RYMineActivity::class.java.name, again.nextStarted().component!!.className)
    }
}
