/*
 * Posts one notification through the system notification manager, with the app name as its title
 * and the launcher icon. On Android 8 and later it first registers a low-importance channel. Each
 * call fetches the manager again, rebuilds the shared builder and posts under the given id.
 */
package com.cytaria.calculator.auspicious.service

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.cytaria.calculator.auspicious.R

import androidx.core.app.NotificationCompat.Builder as NotificationBuilder

/**
 * @describe 前台服务通知
 */
object RYFrontNotify {
    /**
     * notificationManager
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Holds the builder from the most recent showNotification call; reading it before the first
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var builder: NotificationBuilder


    /**
     * showNotification 通知的展示
     * @param application Application Context
     * @param id Int? 通知的ID
     * @param content String? 通知的内容
     */
    @JvmStatic
    fun showNotification(application: Application, id: Int? = 0, content: String? = null, debug: Int? = null) {
        notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android 8 and later need a registered channel before posting. Registering the same
        // channel id again does not create a second channel.
        when {
            //android 8以上的通知栏适配需求
            Build.VERSION.SDK_INT>=Build.VERSION_CODES.O -> {
                //渠道 ID
                val channelId ="Notifa"
                //渠道名称
                val channelName = application.getString(R.string.app_name)
                //构建通道
                val notificationChannel = NotificationChannel(channelId,channelName,NotificationManager.IMPORTANCE_LOW)

                //创建通道
                notificationManager!!.createNotificationChannel(notificationChannel)

                //创建通知
                builder = NotificationBuilder(application,channelId)


            }


            else -> {
                // Older platforms have no channels, so the builder is created without a channel
                // id.
                builder = NotificationBuilder(application)
            }
        }
        builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(application.getString(R.string.app_name)).setContentText(content)
        // A null id falls back to 0. Posting again with an id that is already showing replaces
        // that notification rather than adding another.
        notificationManager!!.notify(id ?: 0, builder.build())
    }

}
