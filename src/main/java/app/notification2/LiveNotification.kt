/*
 * Builds and posts a high-priority live-stream notification from the data map of an incoming push
 * message. generateNotification does its work in a coroutine on an IO scope, and that scope's
 * handler reports any failure instead of letting it crash. Inside the coroutine it first runs the
 * base setup. It then builds a call-style notification with Cancel and Join actions and registers
 * the LIVE channel on Android O and later. Next it broadcasts a ringtone request to
 * CallNotificationActionReceiver, posts the notification on the main thread and logs an analytics
 * event. The deep link and the message text are read once, at construction, and both actions share
 * them.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.helpers.reportException
import app.share.AnalyticsTracker
import com.android.zero.R
import com.android.zero.common.notification.data.ShuruNotificationChannel
import com.android.zero.service.CallNotificationActionReceiver
import com.google.firebase.messaging.RemoteMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveNotification(
    val remoteMessage: RemoteMessage,
    private val analytics: AnalyticsTracker
) : BaseCallNotification() {

    private val exceptionHandler = LiveNotificationExceptionHandler()
    /**
     * Each generateNotification call launches a separate coroutine in this scope, so repeated
     * calls run independently.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler)

    private val deepLink = remoteMessage.data["deep_link"]
    private val messageText = remoteMessage.toString()

    override fun generateNotification(
        context: Context,
        postPublish: () -> Unit
    ) {
        coroutineScope.launch {
            // The base setup runs inside the coroutine, so it finishes on the IO thread before the
            // builder is created.
            super.generateNotification(context, postPublish)

            // If the data map has no "title", StringBuilder.append(null) writes the text "null",
            // giving a title like "Live null".
            val title = StringBuilder()
                .append(context.getString(R.string.live_stream))
                .append(" ")
                .append(remoteMessage.data["title"])

            val subTitle = StringBuilder()

            if (!remoteMessage.data["sub_title"].isNullOrBlank()) {
                subTitle.append(remoteMessage.data["sub_title"]).append("\n")
            }

            val notificationChannel = ShuruNotificationChannel.LIVE
            val builder = buildCallNotification(
                deepLink,
                notificationChannel,
                context
            )

            builder.setContentTitle(title.toString())
            builder.setSmallIcon(R.drawable.ic_go_live)

            // The label is written as HTML so the action text takes the colour resource, then
            // converted into styled text with legacy parsing.
            builder.addAction(
                R.drawable.call_reject,
                HtmlCompat.fromHtml(
                    "<font color=\"${ContextCompat.getColor(
                        context,
                        R.color.red_disconnect
                    )}\">" + context.getString(R.string.cancel) + "</font>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ),
                CallIntentFactory.createCancelCallIntent(context, messageText)
            )

            builder.addAction(
                R.drawable.ic_go_live,
                HtmlCompat.fromHtml(
                    "<font color=\"${ContextCompat.getColor(
                        context,
                        R.color.green_connect
                    )}\"> <b>" +
                            context.getString(R.string.join_live) + "</b></font>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ),
                CallIntentFactory.createCallPendingIntent(context, deepLink, messageText)
            )

            if (subTitle.isNotEmpty()) builder.setContentText(subTitle)
            builder.setColor(Color.parseColor("#FD635E"))
            val notification = builder.build()
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26. Creating a channel that already exists updates only
            // its name and description, so the sound and importance stay as first set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val liveSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()

                val liveStreamChannel = NotificationChannel(
                    notificationChannel.channelId,
                    notificationChannel.channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                liveStreamChannel.description = notificationChannel.description
                liveStreamChannel.enableLights(true)
                liveStreamChannel.setSound(liveSound, attributes)
                liveStreamChannel.enableVibration(true)
                liveStreamChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                notificationManager.createNotificationChannel(liveStreamChannel)
            }

            // Ask the receiver to play the live ringtone for the given duration
            val startRingTone = Intent(context, CallNotificationActionReceiver::class.java)
            startRingTone.putExtra(
                "ACTION_TYPE",
                "START_RING_TONE_FOR_LIVE"
            )
            // The duration is forwarded as the raw string from the message, or null when absent.
            startRingTone.putExtra(
                "sound_dur",
                remoteMessage.data["sound_dur"]
            )
            startRingTone.action = "START_RING_TONE_FOR_LIVE"
            context.sendBroadcast(startRingTone)

            // The fixed tag "meeting" and id 102 make a new live notification replace any earlier
            // one posted with the same pair.
            withContext(Dispatchers.Main) {
                notificationManager.notify("meeting", 102, notification)
            }

            analytics.logEvent("live_noti_posted")
        }
    }

    /**
     * Installed on the scope, it receives uncaught exceptions from launched coroutines and only
     * reports them.
     */
    private class LiveNotificationExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.reportException()
        }
    }
}
