package com.cytaria.calculator.auspicious.ui.web

import android.os.Bundle
import android.webkit.WebView
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.ui.base.ZsBaseActivity

class RYWebActivity : ZsBaseActivity() {
    override fun setZsLayoutId(): Int = R.layout.activity_web

    override fun initViewZs(savedInstanceState: Bundle?) {
        initTitleBar(intent.getStringExtra("title"))
    }

    override fun initZsData() {
        // A missing key extra turns into the text null inside the path.
        findViewById<WebView>(R.id.web_view).loadUrl("file:///android_asset/${intent.getStringExtra("key")}.html")
    }
}
