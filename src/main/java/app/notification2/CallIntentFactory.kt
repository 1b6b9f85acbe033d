/*
 * Builds the intents behind an incoming-call notification: a full-screen activity intent, an
 * accept PendingIntent that opens DeeplinkActivity with the link, and a decline broadcast
 * PendingIntent to CallNotificationActionReceiver. Both PendingIntents use FLAG_UPDATE_CURRENT
 * under fixed request codes, 1200 and 1201, so a later call with a matching intent replaces the
 * extras of the earlier one. From API 23 they are also made immutable.
 */
package app.notification2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.android.zero.onboard.ui.DeeplinkActivity
import com.android.zero.service.CallNotificationActionReceiver
import com.android.zero.ui.notifications.IncomingCallActivity

object CallIntentFactory {

    /**
     * Timings in milliseconds for setVibrate. The leading 0 starts vibrating at once, then on and
     * off spans alternate: 250 on, 200 off, 250 on, and so on.
     */
    val VIBRATION_PATTERN = longArrayOf(0, 250, 200, 250, 150, 150, 75, 150, 75, 150)

    /**
     * Creates full-screen intent for incoming call
     */
    fun createIncomingCallIntent(
        context: Context,
        deepLink: String?,
        callerName: String?
    ): Intent {
        return Intent(context, IncomingCallActivity::class.java).apply {
            putExtra("deep_link", deepLink)
            // 101 is the same id that IncomingCallNotification posts its notification under.
            putExtra("NOTIFICATION_ID", 101)
            putExtra("TEXT", callerName)
            action = "RECEIVE_CALL"
        }
    }

    /**
     * Creates accept call pending intent
     */
    fun createCallPendingIntent(
        context: Context,
        deepLink: String?,
        data: String?
    ): PendingIntent {
        // Matches the content intent built in BaseCallNotification for the same link; only the
        // optional data extra differs.
        val intent = Intent(context, DeeplinkActivity::class.java).apply {
            putExtra("ConstantApp.CALL_RESPONSE_ACTION_KEY", "ConstantApp.CALL_RECEIVE_ACTION")
            putExtra("ACTION_TYPE", "RECEIVE_CALL")
            putExtra("deep_link", deepLink)
            data?.let { putExtra("data", it) }
            action = "RECEIVE_CALL"
            // PendingIntent matching ignores extras but compares data. A link therefore keeps
            // intents for different links apart, while calls without a link share one
            // PendingIntent whose extras get overwritten.
            deepLink?.let { setData(Uri.parse(it)) }
        }

        return PendingIntent.getActivity(
            context,
            1200,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }

    /**
     * Creates cancel call pending intent
     */
    fun createCancelCallIntent(context: Context, data: String?): PendingIntent {
        val intent = Intent(context, CallNotificationActionReceiver::class.java).apply {
            putExtra("ConstantApp.CALL_RESPONSE_ACTION_KEY", "ConstantApp.CALL_CANCEL_ACTION")
            putExtra("ACTION_TYPE", "CANCEL_CALL")
            putExtra("data", data)
            action = "CANCEL_CALL"
        }

        // Request code 1201 and the broadcast type keep this apart from the accept activity
        // PendingIntent under 1200.
        return PendingIntent.getBroadcast(
            context,
            1201,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }
}
