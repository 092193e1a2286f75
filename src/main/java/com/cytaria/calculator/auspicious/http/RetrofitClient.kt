/*
 * Lazily creates an ApiService for the given host through the base client's getService, and
 * installs CookieClass's cookie jar on the OkHttp builder passed to handleBuilder.
 */
package com.cytaria.calculator.auspicious.http

import okhttp3.OkHttpClient

class RetrofitClient(
    host: Int
) : BaseRetrofitClient() {
    private val serviceDelegate = lazy { getService(ApiService::class.java, host) }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(CookieClass.getCookieJar())

    }

    /**
     * 获取网络请求代理
     */
    fun getService(): ApiService = serviceDelegate.value
}
