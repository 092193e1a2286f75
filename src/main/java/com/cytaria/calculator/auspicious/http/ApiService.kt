/*
 * Retrofit interface whose replies Gson maps into UpdateBean: getConfig sends its three values as
 * query parameters of a GET to config, and feedback posts its three as form fields to feedback.
 * Obtain it through BaseRetrofitClient.getService.
 */
package com.cytaria.calculator.auspicious.http

import com.cytaria.calculator.auspicious.bean.UpdateBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @GET("config")
    fun getConfig(
        @Query("appSource") appSource: String?,
        @Query("channelName") channelName: String?,
        @Query("configKey") configKey: String?
    ): Call<UpdateBean>

    @FormUrlEncoded
    @POST("feedback")
    fun feedback(
        @Field("content") content: String,
        @Field("channelName") channelName: String,
        @Field("appSource") appSource: String
    ): Call<UpdateBean>
}
