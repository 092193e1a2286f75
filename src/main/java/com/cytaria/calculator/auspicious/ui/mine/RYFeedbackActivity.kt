/*
 * Sends a text feedback to the backend. submit trims the typed text and refuses an empty one with
 * a toast. Otherwise it enqueues a Retrofit call carrying the text, the manifest channel and a
 * fixed app source, and answered reports the outcome, closing the screen only on success.
 */
package com.cytaria.calculator.auspicious.ui.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.bean.UpdateBean
import com.cytaria.calculator.auspicious.http.RetrofitClient
import com.cytaria.calculator.auspicious.ui.base.ZsBaseActivity
import com.cytaria.calculator.auspicious.util.ChannelUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RYFeedbackActivity : ZsBaseActivity() {
    override fun setZsLayoutId(): Int = R.layout.activity_feedback

    override fun initViewZs(savedInstanceState: Bundle?) {
        initTitleBar("意见反馈")
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { submit() }
    }

    override fun initZsData() {
    }

    private fun submit() {
        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            return
        }
        // The third argument is the app source the backend receives, the ryjsq seen in the stub
        // check of MineTest.
        RetrofitClient(0).getService().feedback(content, ChannelUtil.getChannel(this), "ryjsq")
            .enqueue(object : Callback<UpdateBean> {
                override fun onResponse(call: Call<UpdateBean>, response: Response<UpdateBean>) =
                    runOnUiThread { answered(response.body()?.status == 1) }

                override fun onFailure(call: Call<UpdateBean>, t: Throwable) = runOnUiThread { answered(false) }
            })
    }

    private fun answered(ok: Boolean) {
        Toast.makeText(this, if (ok) "提交成功" else "提交失败", Toast.LENGTH_SHORT).show()
        // On failure the screen stays open with the typed text kept, so the user can submit again.
        if (ok) finish()
    }
}
