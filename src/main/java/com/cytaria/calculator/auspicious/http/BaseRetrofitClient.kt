/*
 * Builds Retrofit services: each getService call makes a fresh OkHttpClient, lets the subclass
 * adjust its builder, then takes the base URL from the base_urls array by index and adds Gson
 * conversion.
 */
package com.cytaria.calculator.auspicious.http

import com.blankj.utilcode.util.Utils
import com.cytaria.calculator.auspicious.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class BaseRetrofitClient {
    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    /** Builds the service for the backend at base_urls[host]. */
    fun <S> getService(serviceClass: Class<S>, host: Int): S {
        val builder = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
        // Runs after the 10-second connect timeout is set, so a subclass may override it; a host
        // index outside base_urls throws.
        handleBuilder(builder)
        return Retrofit.Builder()
            .baseUrl(Utils.getApp().resources.getStringArray(R.array.base_urls)[host])
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }
}
