/*
 * Hosts the bottom tab bar and swaps the home, convert and settings fragments inside zs_container.
 * Each tab click hides every fragment created so far and resets all tab styling through
 * updateDefault. It then adds the target fragment on first use or shows it, highlights that tab
 * and commits. The LinearLayout selected flag marks the current tab, so tapping it again does
 * nothing. Back must be pressed twice within two seconds to finish.
 */
package com.cytaria.calculator.auspicious.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.ui.base.ZsBaseActivity
import com.cytaria.calculator.auspicious.ui.convert.RYConvertFragment
import com.cytaria.calculator.auspicious.ui.home.RYHomeFragment
import com.cytaria.calculator.auspicious.ui.mine.RYSettingFragment
import com.cytaria.calculator.auspicious.util.StyleUtils

import com.cytaria.calculator.auspicious.dialog.LoadingDialog

import androidx.fragment.app.FragmentTransaction

class MainActivity : ZsBaseActivity() {

    /**
     * Written to and read from the saved-state bundle under the key last_position.
     */
    private var lastPosition = 0
    /**
     * Each fragment stays null until its tab is first chosen; after that the same instance is only
     * hidden and shown, never replaced.
     */
    private var convertFragment: RYConvertFragment? = null
    private var homeFragment: RYHomeFragment? = null
    private var settingFragment: RYSettingFragment? = null

    var loadTime: Long = 0
    val handler: Handler = Handler()


    override fun setZsLayoutId(): Int = R.layout.activity_ry_main

    override fun initViewZs(savedInstanceState: Bundle?) {
        loadTime = System.currentTimeMillis()
        // Must be non-null before setDefaultFragment, which adds it with a non-null assertion.
        if (homeFragment == null) {
            homeFragment = RYHomeFragment()
        }
        setDefaultFragment()
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            // Tab one is already selected after setDefaultFragment, so this early return also
            // skips the loading dialog and transaction for a repeated tap.
            if (findViewById<LinearLayout>(R.id.ll_one).isSelected) {
                return@setOnClickListener
            }
            val beginTransaction = supportFragmentManager.beginTransaction()
            // Hiding every created fragment first leaves only the one shown below visible.
            hideZsFragment(beginTransaction)
            updateDefault()
            val loading =
                LoadingDialog.create(this@MainActivity)
            // Made cancelable so the user can dismiss the dialog.
            loading.setCancelable(true)
            loading.show()
            // Normally the else branch runs, because initViewZs has already created homeFragment.
            if (homeFragment == null) {
                homeFragment = RYHomeFragment()
                beginTransaction.add(R.id.zs_container, homeFragment!!)
            } else {
                beginTransaction.show(homeFragment!!)
            }
            findViewById<TextView>(R.id.tv_one).setTextColor(
                StyleUtils.getTextColor(
                    this@MainActivity
                )
            )
            findViewById<ImageView>(R.id.iv_one).setImageResource(
                StyleUtils.getHomeIcon(
                    this@MainActivity
                )
            )
            findViewById<LinearLayout>(R.id.ll_one).isSelected = true
            // commit only schedules the transaction; the fragment becomes visible later, on the
            // main thread.
            beginTransaction.commit()
            // Returns the home fragment to its default inner page each time tab one is selected
            // again.
            homeFragment?.setDefaultFragment()
        }

        // Same flow as tab one, but with the convert fragment and no reset call after commit.
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {

            if (findViewById<LinearLayout>(R.id.ll_two).isSelected) {
                return@setOnClickListener
            }

            val beginTransaction = supportFragmentManager.beginTransaction()
            hideZsFragment(beginTransaction)
            updateDefault()

            val loading =
                LoadingDialog.create(this@MainActivity)
            loading.setCancelable(true)
            loading.show()
            if (convertFragment == null) {
                convertFragment = RYConvertFragment()
                beginTransaction.add(R.id.zs_container, convertFragment!!)
            } else {
                beginTransaction.show(convertFragment!!)
            }
            findViewById<TextView>(R.id.tv_two).setTextColor(
                StyleUtils.getTextColor(
                    this@MainActivity
                )
            )
            findViewById<ImageView>(R.id.iv_two).setImageResource(
                StyleUtils.getConvertIcon(
                    this@MainActivity
                )
            )
            findViewById<LinearLayout>(R.id.ll_two).isSelected = true

            beginTransaction.commit()


        }

        // Same flow as the other tabs, for the settings fragment.
        findViewById<LinearLayout>(R.id.ll_four).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_four).isSelected) {
                return@setOnClickListener
            }
            val beginTransaction = supportFragmentManager.beginTransaction()
            hideZsFragment(beginTransaction)
            updateDefault()
            val loading = LoadingDialog.create(this@MainActivity)
            loading.setCancelable(true)
            loading.show()
            if (settingFragment == null) {
                settingFragment = RYSettingFragment()
                beginTransaction.add(R.id.zs_container, settingFragment!!)
            } else {
                beginTransaction.show(settingFragment!!)
            }
            findViewById<TextView>(R.id.tv_four).setTextColor(
                StyleUtils.getTextColor(
                    this@MainActivity
                )
            )
            findViewById<ImageView>(R.id.iv_four).setImageResource(
                StyleUtils.getSetIcon(
                    this@MainActivity
                )
            )
            findViewById<LinearLayout>(R.id.ll_four).isSelected = true
            beginTransaction.commit()
        }

    }

    override fun initZsData() {


    }


    /**
     * onRestoreInstanceState still receives the saved bundle, so lastPosition is restored even
     * though fragment state is dropped here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Restored fragments would lie under the new home fragment that initViewZs adds.
        super.onCreate(null)

    }

    /**
     * Only delegates, so key handling matches the base class.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {

        return super.onKeyUp(keyCode, event)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

        super.onRestoreInstanceState(savedInstanceState)
        lastPosition = savedInstanceState.getInt("last_position")
    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        outState.putInt("last_position", lastPosition)
    }

    /**
     * Called once from initViewZs. It adds the home fragment and marks tab one selected, so tab
     * one's click handler returns early until another tab is chosen.
     */
    private fun setDefaultFragment() {

        val loading = LoadingDialog.create(this@MainActivity)
        loading.setCancelable(true)
        loading.show()
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.zs_container, homeFragment!!)
        beginTransaction.commit()
        findViewById<TextView>(R.id.tv_one).setTextColor(
            StyleUtils.getTextColor(
                this@MainActivity
            )
        )
        findViewById<ImageView>(R.id.iv_one).setImageResource(StyleUtils.getHomeIcon(this@MainActivity))
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true

    }

    private fun hideZsFragment(fragmentTransaction: FragmentTransaction) {

        // Only fragments already created are hidden; a null one was never added to the container.
        if (null != homeFragment) fragmentTransaction.hide(homeFragment!!)
        if (null != convertFragment) fragmentTransaction.hide(convertFragment!!)
        if (null != settingFragment) fragmentTransaction.hide(settingFragment!!)
    }

    /**
     * Resets all four tabs, including ll_three, to the unselected color and unchecked icons. Each
     * caller then restyles only the tab being selected.
     */
    private fun updateDefault() {

        findViewById<LinearLayout>(R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(R.id.ll_two).isSelected = false
        findViewById<LinearLayout>(R.id.ll_three).isSelected = false
        findViewById<LinearLayout>(R.id.ll_four).isSelected = false
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.cl_99ffffff))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.cl_99ffffff))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.cl_99ffffff))
        findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.cl_99ffffff))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.zs_tab_home_uncheck)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.zs_tab_convert_uncheck)
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.zs_tab_cate_uncheck)
        findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.zs_tab_set_uncheck)
    }


    var isbz = false
    /**
     * Starts at 0, so the first back press is always far more than 2000 ms later and shows the
     * toast.
     */
    private var firstTime: Long = 0

    /**
     * super is not called, so the default back handling never runs and only finish closes the
     * activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {

        val secondTime = System.currentTimeMillis()
        // Example: a press at t=10000 shows the toast and sets firstTime to 10000. A press at
        // 11500 is 1500 ms later and finishes the activity. A press at 12500 instead is 2500 ms
        // later, so it shows the toast again and restarts the window.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            firstTime = secondTime
        } else {
            finish()
        }
    }

}
