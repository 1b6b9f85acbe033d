/*
 * Posts a missed-call notification with a custom RemoteViews layout on the high-importance call
 * channel. All steps run in one coroutine on the IO dispatcher: base setup, message assembly,
 * channel registration, a broadcast that stops ringing, posting on the main thread and an
 * analytics event. Every post uses tag "meeting" and id 101, so a newer missed call replaces the
 * previous one. Failures are passed to reportException.
 */
package app.notification.handler

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.helpers.reportException
import app.share.AnalyticsTracker
import com.android.zero.R
import com.android.zero.common.notification.data.ShuruNotificationChannel
import com.android.zero.service.CallNotificationActionReceiver
import com.android.zero.viewmodels.CommonViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MissedCallNotification(
    val notificationData: Map<String, String>,
    _eventTracker: AnalyticsTracker
) : BaseNotification(notificationData) {

    val eventTracker = _eventTracker

    private val exceptionHandler = MissedCallExceptionHandler(CoroutineExceptionHandler)

    private val scope = CoroutineScope(
        Dispatchers.IO + exceptionHandler
    )

    override fun generateNotification(context: Context, postPublish: () -> Unit) {
        scope.launch {
            // The base setup runs inside the coroutine, off the caller's thread.
            super@MissedCallNotification.generateNotification(context, postPublish)

            val mContext = context
            // Message is the missed-call string, then title and newline, then subtitle and newline
            // when it is not blank. Example: title "A" with blank subtitle gives the resource text
            // + "A\n".
            val msg = StringBuilder(mContext.getString(R.string.miss_call))
            msg.append(notificationData["title"])
            msg.append("\n")

            if (notificationData["sub_title"]?.isNotBlank() == true) {
                msg.append(notificationData["sub_title"])
                msg.append("\n")
            }


            val contentView = RemoteViews(mContext.packageName, R.layout.misscall_layout)
            // A tap anywhere on the layout's root view fires createContentIntent.
            contentView.setOnClickPendingIntent(R.id.missCallLayout, createContentIntent(mContext))
            contentView.setTextViewText(R.id.tv_user_name, msg.toString())

            val channel = ShuruNotificationChannel.CALL
            // Priority and defaults govern only before Android O; from O on the channel's
            // importance decides.
            val notificationBuilder = NotificationCompat.Builder(mContext, channel.channelId)
                .setContentTitle(msg.toString())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_call_24px)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContent(contentView)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDefaults(
                    Notification.DEFAULT_ALL
                )

            val notification = notificationBuilder.build()
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    channel.channelId, channel.channelName, NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.description = channel.description
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                nm.createNotificationChannel(notificationChannel)
            }

            //To stop ringing on hold notification, if when this notification received
            val mIntent = Intent(mContext, CallNotificationActionReceiver::class.java)
            // Sent explicitly to CallNotificationActionReceiver so a ringtone still playing for
            // the call stops once the call is shown as missed.
            mIntent.putExtra("ACTION_TYPE", "STOP_RING_TONE")
            mIntent.putExtra("STOP_HANDLER", true)
            mIntent.action = "STOP_RING_TONE"
            mContext.sendBroadcast(mIntent)


            withContext(Dispatchers.Main) {
                nm.notify("meeting", 101, notification)
                CommonViewModel.incrementCountNotificationCount()
            }

            // Logged only after the post succeeds, since any earlier exception ends the coroutine.
            eventTracker.logEvent("call_miscall_n_posted")

        }

    }

    class MissedCallExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            // Exceptions are reported instead of crashing the process.
            exception.reportException()
        }
    }
}
