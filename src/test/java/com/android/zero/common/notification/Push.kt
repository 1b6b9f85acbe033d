package com.android.zero.common.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import com.android.zero.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Pushes as Android delivers them, and taps on what they post. A data message comes as the c2dm RECEIVE broadcast to
 * the manifest's FirebaseInstanceIdReceiver (a high-priority message: FLAG_RECEIVER_FOREGROUND), whose
 * FcmBroadcastProcessor starts the MESSAGING_EVENT service; that started service is then run, as the system runs it.
 */
object Push {
    val app get() = RuntimeEnvironment.getApplication()

    fun deliver(data: Map<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("google.message_id", "m-${System.nanoTime()}")
            .putExtra("from", "sender-1")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        app.sendBroadcast(intent)
        val started = waitFor {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == "com.google.firebase.MESSAGING_EVENT" }
        } ?: error("the push started no messaging service")
        Robolectric.buildService(MyFirebaseMessagingService::class.java, started).create().startCommand(0, 1)
    }

    /** The app's notifications, once [until] holds for them (up to 10 s: they are built on worker threads). */
    fun notifications(until: (List<Notification>) -> Boolean = { it.isNotEmpty() }): List<Notification> {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return waitFor { shadowOf(manager).allNotifications.takeIf(until) } ?: shadowOf(manager).allNotifications
    }

    /** A notification's views, laid out as the shade shows them. */
    fun show(views: RemoteViews): View = views.apply(app, FrameLayout(app))

    /**
     * Taps [pendingIntent] and follows each activity that is started in turn, as Android would run them; returns the
     * last one (Home, for a link). The intent is copied: the app stamps the one it is handed.
     */
    fun open(pendingIntent: PendingIntent): Activity {
        pendingIntent.send()
        var intent: Intent? = Intent(shadowOf(app).nextStartedActivity ?: error("the tap started no activity"))
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idle()
            intent = if (activity is HomeActivity) null else shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        return activity!!
    }

    fun <T> waitFor(value: () -> T?): T? {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
