package app.notification2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import dispatcher.NotificationDispatcher
import com.android.zero.common.notification.data.ShuruNotificationChannel
import com.android.zero.onboard.ui.DeeplinkActivity

abstract class BaseCallNotification : NotificationDispatcher {
    /**
     * Both overrides only delegate, but they narrow the calls to API 23 and above.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun getActiveNotifications(notificationManager: NotificationManager): List<StatusBarNotification> {
        return super.getActiveNotifications(notificationManager)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun dismissNotification(context: Context) {
        super.dismissNotification(context)
    }

    /**
     * The content intent opens DeeplinkActivity with the deep link; deepLink may be null.
     */
    fun buildCallNotification(deepLink: String?, shuruNotificationChannel: ShuruNotificationChannel, context: Context): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, shuruNotificationChannel.channelId)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(true)
            .setColorized(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
        val intent = Intent(context, DeeplinkActivity::class.java)
        intent.putExtra("ConstantApp.CALL_RESPONSE_ACTION_KEY", "ConstantApp.CALL_RECEIVE_ACTION")
        intent.putExtra("ACTION_TYPE", "RECEIVE_CALL")
        intent.putExtra("deep_link", deepLink)
        intent.action = "RECEIVE_CALL"
        // The link is the data too, so each call's or live's intent stays its own PendingIntent.
        deepLink?.let { intent.data = Uri.parse(it) }
        // FLAG_IMMUTABLE is added only from API 23. The request code 1200 and action are shared
        // with CallIntentFactory.createCallPendingIntent, so the same link maps to one PendingIntent.
        return builder.setContentIntent(PendingIntent.getActivity(context, 1200, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT))
    }
}
