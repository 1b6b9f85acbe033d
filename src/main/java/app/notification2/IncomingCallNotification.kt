/*
 * Turns an incoming-call push message into an ongoing call notification with decline and accept
 * actions and a full-screen intent. The work runs on a Default-dispatcher scope whose handler
 * reports any thrown exception, and only the final notify switches to the main thread. On a locked
 * device it first tries to start the incoming-call activity directly. The ringtone broadcast and
 * the posted notification follow only if that start did not happen, or if isApp is true.
 */
package app.notification2

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.base.BaseActivity
import app.helpers.reportException
import app.share.AnalyticsTracker
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.notification.data.ShuruNotificationChannel
import com.android.zero.service.CallNotificationActionReceiver
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IncomingCallNotification(
    private val message: RemoteMessage,
    private val preferences: AnalyticsTracker
) : BaseCallNotification() {

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.reportException()
    }
    /**
     * The scope has no Job of its own, so a failure inside the launched coroutine reaches the
     * handler above rather than a parent.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + coroutineExceptionHandler)
    private val deepLink = message.data["deep_link"]
    /**
     * The whole message's toString form becomes the decline intent's data extra.
     */
    private val strData: String = message.toString()

    override fun generateNotification(context: Context, postPublish: () -> Unit) {
        coroutineScope.launch {
            super.generateNotification(context, postPublish)
            // Example: title "Team" and sub_title "Video" give the incoming-call label, a space,
            // then "Team\nVideo\n". A missing or blank sub_title adds no second line.
            val stringBuilder = StringBuilder(context.getString(R.string.incoming_call) + " ")
            stringBuilder.append(message.data["title"]).append("\n")
            if (message.data["sub_title"].isNullOrBlank().not()) stringBuilder.append(message.data["sub_title"]).append("\n")
            val text = stringBuilder.toString()
            val notificationChannel = ShuruNotificationChannel.CALL
            val builder = buildCallNotification(deepLink, notificationChannel, context)
            builder.setContentTitle(text)
            builder.setSmallIcon(R.drawable.ic_call_24px)

            val redColor = ContextCompat.getColor(context, R.color.red_disconnect)

            // The decline label is colored red through an HTML font tag parsed in legacy mode.
            var actionText: CharSequence = HtmlCompat.fromHtml("<font color=\"" + redColor + "\">" + context.getString(R.string.decline) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            builder.addAction(R.drawable.call_reject, actionText, CallIntentFactory.createCancelCallIntent(context, strData))

            val greenColor = ContextCompat.getColor(context, R.color.green_connect)

            // The closing tag is only appended to the plain accept label
            val acceptText: String
            if (StartLiveIntent.isRoomActive) {
                acceptText = context.getString(R.string.accept_and_end)
            } else {
                acceptText = context.getString(R.string.accept) + "</font>"
            }

            actionText = HtmlCompat.fromHtml("<font color=\"" + greenColor + "\">" + acceptText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Accept passes no data extra, so for the same link its PendingIntent matches the
            // content intent set by buildCallNotification. FLAG_UPDATE_CURRENT then leaves both as
            // one PendingIntent.
            builder.addAction(R.drawable.ic_video_call_icon, actionText, CallIntentFactory.createCallPendingIntent(context, deepLink, null))
            val intent = CallIntentFactory.createIncomingCallIntent(context, deepLink, text)

            // This shares request code 1201 with the decline PendingIntent, but one is an activity
            // PendingIntent and the other a broadcast one, so they stay distinct.
            val fullIntent = PendingIntent.getActivity(
                context,
                1201,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Passing true asks for high priority, which lets the system launch the activity
            // instead of only showing a heads-up.
            builder.setFullScreenIntent(fullIntent, true)

            // Ongoing stops the user from swiping it away; the auto-cancel set by the base builder
            // still removes it when tapped.
            builder.setOngoing(true)
            builder.setVibrate(CallIntentFactory.VIBRATION_PATTERN)
            builder.setColor(Color.parseColor("#FFA441"))

            val notification: Notification = builder.build()
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel: NotificationChannel
            // Channels exist only from API 26. Creating one that already exists updates its name
            // and description but not its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = NotificationChannel(notificationChannel.channelId, notificationChannel.channelName, NotificationManager.IMPORTANCE_HIGH)
                channel.description = notificationChannel.description
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(channel)
            }

            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // isApp is true when ApplicationContext is not yet initialised, or when its current
            // activity context is not a BaseActivity.
            val isApp = (ApplicationContext.isContextInitialized() && ApplicationContext.activityContext is BaseActivity).not()
            var activityStarted = false
            // isDeviceLocked needs API 22. On older releases, or on an unlocked device, no
            // activity is started here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && keyguardManager.isDeviceLocked) {
                try {
                    val appContext = ApplicationContext.context
                    val incomingCallIntent = CallIntentFactory.createIncomingCallIntent(context, deepLink, text)
                    // Starting an activity from the application context, which is not an activity,
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    incomingCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext.startActivity(incomingCallIntent)
                    activityStarted = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    activityStarted = false
                }
            }
            // Example: on a locked device where the start succeeded and a BaseActivity is current,
            // nothing is rung or posted. On an unlocked device the notification is always posted.
            if (activityStarted.not() || isApp) {
                val ringToneIntent = Intent(context, CallNotificationActionReceiver::class.java)
                ringToneIntent.putExtra("deep_link", deepLink)
                ringToneIntent.putExtra("ACTION_TYPE", "PLAY_RING_TONE")
                ringToneIntent.putExtra("NOTIFICATION_ID", 101)
                ringToneIntent.putExtra("TEXT", text)
                ringToneIntent.action = "PLAY_RING_TONE"
                // Asks CallNotificationActionReceiver to play the ringtone, with the same link, id
                // 101 and text as the notification.
                context.sendBroadcast(ringToneIntent)
                withContext(Dispatchers.Main) {
                    // The tag "meeting" together with id 101 identifies the notification, so
                    // posting again with that pair replaces it.
                    notificationManager.notify("meeting", 101, notification)
                }
            }
            // This is logged whether or not anything was posted, as long as nothing earlier threw.
            preferences.logEvent("call_noti_posted")
        }
    }
}
