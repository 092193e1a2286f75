/*
 * Base for screens: onCreate registers the activity with ActivityUtil, sets the layout from
 * setZsLayoutId, then calls initViewZs and initZsData in that order, and onDestroy unregisters it.
 * Because the content view is set first, subclasses can look up views inside initViewZs.
 */
package com.cytaria.calculator.auspicious.ui.base

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.util.ActivityUtil
import com.cytaria.calculator.auspicious.util.StatusBarUtil

abstract class ZsBaseActivity : AppCompatActivity() {
    abstract fun setZsLayoutId(): Int

    abstract fun initViewZs(savedInstanceState: Bundle?)

    abstract fun initZsData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtil.getInstance().addActivity(this)
        setContentView(setZsLayoutId())
        initViewZs(savedInstanceState)
        initZsData()
    }

    /** Sets up the common title bar: rl_top below the status bar, tv_title, iv_back closing. */
    protected fun initTitleBar(title: String?) {
        // The layout must contain rl_top, tv_title and iv_back, or these lookups fail.
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_top))
        StatusBarUtil.darkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        ActivityUtil.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
