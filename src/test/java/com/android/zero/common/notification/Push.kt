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
import com.android.zero.AppLink
import com.android.zero.HomeActivity
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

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
        runMessagingService()
    }

    /**
     * A new push token, handed to the app as FirebaseMessaging does when its token changes (through
     * FcmBroadcastProcessor; the foreground flag makes it start the service, where Android could also bind it).
     */
    fun newToken(token: String) {
        FcmBroadcastProcessor(app).process(
            Intent("com.google.firebase.messaging.NEW_TOKEN").addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("token", token)
        )
        runMessagingService()
    }

    /** Runs the MESSAGING_EVENT service that was started, as the system runs a started service. */
    private fun runMessagingService() {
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

    /** Starts the activity of [pendingIntent] (a copy of its intent), as the system does for a full-screen intent. */
    fun start(pendingIntent: PendingIntent): Activity = start(shadowOf(pendingIntent).savedIntent)

    /** Starts the activity of (a copy of) [started], an intent the app started. */
    fun start(started: Intent): Activity {
        val intent = Intent(started)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().visible().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Taps [pendingIntent] and follows the activities it starts (see [follow]). */
    fun open(pendingIntent: PendingIntent): Activity {
        pendingIntent.send()
        return follow(Intent(shadowOf(app).nextStartedActivity ?: error("the tap started no activity")))
    }

    /** The last activity [follow] started, to move it through its lifecycle (e.g. to the background). */
    var shown: ActivityController<out Activity>? = null

    /** The launcher's tap on the app's icon, followed (see [follow]). */
    fun launch(): Activity = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /**
     * Starts [first] and each activity that is started in turn, as Android would run them, up to Home; returns the last
     * one. Intents are copied: the app stamps the one it is handed.
     */
    fun follow(first: Intent): Activity {
        var intent: Intent? = first
        var activity: Activity? = null
        var previous: ActivityController<out Activity>? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(cls, intent).setup().visible()
            activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            intent = if (activity is HomeActivity) null else (shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { Intent(it) }
            // The one it covers leaves the screen; one that finished goes away.
            previous?.let { if (it.get().isFinishing) it.pause().stop().destroy() else it.pause().stop() }
            previous = controller
        }
        shown = previous
        previous?.takeIf { it.get().isFinishing }?.let { it.pause().stop().destroy() }
        return activity!!
    }

    /** Arranges a user who signed in earlier: the preferences the app keeps for them ([user] as the backend serves it). */
    fun signedIn(user: JsonObject) {
        user.addProperty("is_anon", false)
        app.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit().putBoolean("PREF_IS_USER_LOGIN", true)
            .putString("UID_KEY", user.get("user_id").asString).putString("AUTH_TOKEN", "token-" + user.get("user_id").asString)
            .putString("user_object", user.toString()).commit()
        // They went through the contact sync that a signed-in user is offered once.
        app.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit().putBoolean("sync_status", true).commit()
    }

    /** Runs the app (AppLink.idleUntil) until [value] gives one, and hands it back (null if it never does). */
    fun <T> waitFor(value: () -> T?): T? {
        var found: T? = null
        AppLink.idleUntil { found = value(); found != null }
        return found
    }
}
