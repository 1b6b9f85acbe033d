/*
 * Builds the sticky notification off the main thread and posts it under one fixed id.
 * generateNotification launches a coroutine in a private scope. For the Manual type it asks
 * StickyNotificationBuilder for the single current post; otherwise it reads the stored JSON
 * payload and stacks one small and one big view per post into two view flippers. If a notification
 * results, onPreLoad runs, then the channel is created and the notification posted on the main
 * thread. Uncaught exceptions in the coroutine go to reportException.
 */
package sticky.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.service.notification.StatusBarNotification
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import app.helpers.reportException
import app.vaccination.states.GsonHelper
import com.android.zero.R
import com.android.zero.common.notification.data.ShuruNotificationChannel
import com.android.zero.common.notification.data.StickyClick
import com.android.zero.common.notification.data.StickyNotiPayloadData
import com.android.zero.common.notification.data.StickyType
import dispatcher.NotificationDispatcher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StickyNotification: NotificationDispatcher {

    /**
     * Chooses the path in generateNotification: Manual shows one post with arrow navigation, and
     * any other value shows every stored post in a flipper.
     */
    private var notificationType: StickyType = StickyType.Manual

    /**
     * Receives exceptions not caught inside coroutines launched from scope, so a failure while
     * loading or building is reported instead of crashing the process.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.reportException()
        }
    }

    private val scope = CoroutineScope(
        Dispatchers.Default +
                exceptionHandler
    )

    /**
     * NotificationManager.getActiveNotifications exists only from API 23, hence the annotation on
     * this forwarding override.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun getActiveNotifications(manager: NotificationManager): List<StatusBarNotification> {
        return super.getActiveNotifications(manager)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun removeNotification(context: Context) {
        super.removeNotification(context)
    }

    override fun generateNotification(context: Context, onPreLoad: () -> Unit) {

        scope.launch {
            super.generateNotification(context, onPreLoad)

            // buildForDirection with Idle advances the stored position by one. It returns null
            // when no post or big image is available, which ends the coroutine below.
            val notification = if (notificationType == StickyType.Manual) {
                StickyNotificationBuilder.buildForDirection(context, StickyClick.Idle, notificationType)
            } else {
                val prefs = context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)

                val struct = prefs.getString("sticky_noti_payload", "")?.let {
                    if (it.isEmpty()) null else {
                        GsonHelper.fromJson<StickyNotiPayloadData>(
                            it,
                            StickyNotiPayloadData::class.java
                        )
                    }
                }

                // A missing or empty payload posts nothing, and onPreLoad is never called.
                if (struct == null || struct.data.isEmpty()) return@launch

                val vf = RemoteViews(context.packageName, R.layout.adapter_view_flipper)
                val vfBig = RemoteViews(context.packageName, R.layout.adapter_view_flipper_big)

                var noThumbnailCnt = 0

                struct.data.forEachIndexed { i: Int, it: StickyNotiPayloadData.PostMeta ->

                    val pendingIntent = StickyNotificationBuilder.createDeeplinkIntent(
                        context,
                        notificationType,
                        "/home/?id=${it.postId}"
                    )

                    val rvSmall = StickyNotificationBuilder.buildSmallView(
                        context,
                        it,
                        pendingIntent,
                        i,
                        null
                    )
                    val (rvBig, noThumbnail) = StickyNotificationBuilder.buildBigView(
                        context,
                        it,
                        pendingIntent,
                        i,
                        notificationType
                    )

                    // The Boolean from buildBigView is true when the big image loaded, so this
                    // counts the posts that lack one.
                    noThumbnailCnt += if(noThumbnail) 0 else 1

                    vf.addView(R.id.viewFlipper, rvSmall)
                    vfBig.addView(R.id.viewFlipper, rvBig)
                }

                // Only show the notification when fewer than two posts lack a big image
                val b= if(noThumbnailCnt <2) StickyNotificationBuilder.buildNotification(context, notificationType, vf, vfBig) else null
                b
            }

            if (notification == null) return@launch

            // Runs only once a notification exists, before the channel and notify work on the main
            // thread.
            onPreLoad()
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            withContext(Dispatchers.Main) {

                // Channels exist from API 26, and the channel must be registered before notify or
                // the notification is not shown. Re-creating an existing channel keeps its
                // user-set importance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = ShuruNotificationChannel.STICKY
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val notiChan = NotificationChannel(channel.channelId, channel.channelName, importance).apply {
                        description = channel.description
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    }
                    manager.createNotificationChannel(notiChan)
                }

                // The constant id makes each call replace the sticky notification posted before
                // rather than add another.
                manager.notify(995643, notification.build())
            }
        }
    }


}
