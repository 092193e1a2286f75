/*
 * Keeps cookies in memory per host name, so they last only while the process lives; each save
 * replaces that host's whole list instead of merging with it.
 */
package com.cytaria.calculator.auspicious.http

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object CookieClass {
    private val cookies = HashMap<String, List<Cookie>>()

    private val cookieJar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            this@CookieClass.cookies[url.host] = cookies
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies[url.host] ?: emptyList()
    }

    fun getCookieJar(): CookieJar = cookieJar

    fun clear() = cookies.clear()
}
