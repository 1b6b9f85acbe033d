/*
 * Reports whether full-screen intent notifications may be used: on Android 14 and later it asks
 * the NotificationManager, and on older releases it always answers true.
 */
package app.notify

import android.app.NotificationManager
import android.content.Context
import android.os.Build

class FullScreenIntentChecker(val context: Context) {
    var timestamp: Long = 0L

    fun canUseFullScreenIntent(): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            notificationManager.canUseFullScreenIntent()
        } else {
            true
        }
    }
}
