/*
 * Fetches a config entry for the update check and hands it to observers. requestUpdate sends the
 * request's source, channel and key through Retrofit. The answer, or an empty UpdateBean when the
 * call fails, is posted to updateData, which is handed out read-only.
 */
package com.cytaria.calculator.auspicious.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cytaria.calculator.auspicious.bean.UpdateBean
import com.cytaria.calculator.auspicious.bean.UpdateRequest
import com.cytaria.calculator.auspicious.http.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainViewModel : ViewModel() {
    /**
     * Only this class can post to it. Callers get the LiveData type and can observe only.
     */
    private val updateData = MutableLiveData<UpdateBean>()

    fun getUpdateData(): LiveData<UpdateBean> = updateData

    /** Asks the backend for the config entry; a failed call posts an empty bean (status 0). */
    fun requestUpdate(request: UpdateRequest) {
        RetrofitClient(0).getService().getConfig(request.appSource, request.channelName, request.configKey)
            .enqueue(object : Callback<UpdateBean> {
                override fun onResponse(call: Call<UpdateBean>, response: Response<UpdateBean>) {
                    // postValue works from any thread and delivers on the main thread. If several
                    // posts come before delivery, only the last reaches observers. A null body
                    // from an HTTP error becomes an empty bean, so observers get a value for every
                    // request.
                    updateData.postValue(response.body() ?: UpdateBean())
                }

                override fun onFailure(call: Call<UpdateBean>, t: Throwable) {
                    updateData.postValue(UpdateBean())
                }
            })
    }
}
