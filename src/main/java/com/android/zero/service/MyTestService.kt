/*
 * Runs as a minimal foreground service. onCreate registers its notification channel on API 26 and
 * up, and each onStartCommand posts a fixed notification on that channel through startForeground
 * under id 1. The channel must therefore exist before the first start, which onCreate running
 * first ensures.
 */
package com.android.zero.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.android.zero.R

class MyTestService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "MyServiceChannel",
                "My Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager =
                getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(channel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification: Notification = NotificationCompat.Builder(this, "MyServiceChannel").setContentTitle("Foreground Service")
            .setContentText("Running in the background").setSmallIcon(R.drawable.ic_logo_rounded_silhouette).build()
        // Start foreground service
        startForeground(1, notification)
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start requests are pending.
        return START_NOT_STICKY
    }
}
