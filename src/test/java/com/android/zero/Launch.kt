package com.android.zero

import android.app.Activity
import app.share.UserPrefs
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.zero.common.notification.Push
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File
import kotlin.system.exitProcess

/**
 * Not a test (surefire runs only *Test classes): the body that [Launch.main] runs in a Robolectric sandbox.
 * Starts the backend replacement on the port of the system property api.base.url, creates the manifest's
 * Application, fires the launcher intent (with the deep link of the system property launch.uri as its data),
 * follows each activity that is started, prints each activity and its visible fragments, selects each page of
 * its ViewPager2 (Home's tabs) in turn and saves a PNG of each screen under target/screens/. With the system property
 * launch.push (a push's data keys as a JSON object) it then delivers that push, prints the notifications and taps the
 * first one, following the activities it starts.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AppSession {
    @Test
    fun run() {
        val server = backend.BackendServer(System.getProperty("api.base.url")!!.substringAfterLast(':').toInt()).start()
        try {
            // Frames at the frame rate of the looper's clock: an endless animation (a pulse, a Compose infinite transition)
            // then draws a frame each 16 ms of it and lets the idle steps end, as time passes on a device.
            ShadowChoreographer.setPaused(true)
            val app = RuntimeEnvironment.getApplication()
            println("application: ${app.javaClass.name}")
            // A user's first start: no popup history (AppTestRunner marks the seed's popups seen for the tests' Home), so
            // the backend offers its popups. Not with a link: a link opens through DeeplinkActivity, which holds popups back.
            if (System.getProperty("launch.uri").isNullOrEmpty()) UserPrefs.savePopupHistory(emptyList())
            // Remote config values for this run (launch.config), as a fetch would activate them.
            System.getProperty("launch.config")?.takeIf { it.isNotEmpty() }?.let { AppLink.remoteConfig(pairs(it)) }
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest has no launcher activity")
            System.getProperty("launch.uri")?.takeIf { it.isNotEmpty() }?.let { intent!!.data = Uri.parse(it) }
            var n = 0
            while (intent != null && n < 8) {
                // An intent for another app (browser, store, share chooser) ends the run: there is no such app here.
                val target = own(app, intent) ?: return println("activity ${n + 1}: external intent: ${describe(intent)}")
                val activity = start(intent.setComponent(target), ++n)
                intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            }
            // A push (its data keys in the system property launch.push), delivered as Android delivers it; then its
            // notification is tapped (its full-screen intent, if it has one) and followed.
            System.getProperty("launch.push")?.takeIf { it.isNotEmpty() }?.let { push ->
                Push.deliver(pairs(push))
                val posted = Push.notifications()
                posted.forEach {
                    println("notification: channel ${it.channelId}, title ${it.extras.getCharSequence(Notification.EXTRA_TITLE)}, " +
                        "text ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}, actions ${it.actions?.joinToString { a -> a.title } ?: "-"}")
                }
                val tap = posted.firstOrNull()?.let { it.fullScreenIntent ?: it.contentIntent }
                intent = tap?.let { Intent(shadowOf(it).savedIntent) }
                while (intent != null && n < 12) {
                    val activity = start(intent, ++n)
                    intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                }
            }
        } finally {
            server.stop()
        }
    }

    /** A JSON object ({"key":"value",...}) or key=value pairs separated by commas, as a map of strings. */
    private fun pairs(text: String): Map<String, String> = if (text.trimStart().startsWith("{")) {
        com.google.gson.JsonParser.parseString(text).asJsonObject.entrySet().associate { (k, v) -> k to (if (v.isJsonPrimitive) v.asString else v.toString()) }
    } else {
        text.split(',').associate { it.substringBefore('=').trim() to it.substringAfter('=', "") }
    }

    /** The app's own activity that the intent names or resolves to; null for another app's (a chooser is never the app's). */
    private fun own(app: android.app.Application, intent: Intent): ComponentName? =
        (intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) })
            ?.takeIf { it.packageName == app.packageName && intent.action != Intent.ACTION_CHOOSER }

    private fun describe(intent: Intent): String = if (intent.action == Intent.ACTION_CHOOSER) {
        val target = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        "chooser \"${intent.getCharSequenceExtra(Intent.EXTRA_TITLE) ?: ""}\": " + (target?.let { describe(it) } ?: "-")
    } else {
        "action=${intent.action} data=${intent.dataString} type=${intent.type} package=${intent.`package`}" +
            (intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.let { " EXTRA_TEXT=$it" } ?: "")
    }

    private fun start(intent: Intent, n: Int): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        println("activity $n: ${activity.javaClass.name}; visible fragments: ${visibleFragments(activity)}")
        save(activity, "%02d-%s".format(n, activity.javaClass.simpleName))
        val pager = find(activity.window.decorView, ViewPager2::class.java)
        for (tab in 0 until (pager?.adapter?.itemCount ?: 0)) {
            pager!!.setCurrentItem(tab, false)
            // The tab's page comes from the backend on a worker thread: wait (up to 10 s) for its list to show items.
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                if (i >= 40 && listShown(pager, tab)) break
                Thread.sleep(50)
            }
            println("activity $n tab $tab: visible fragments: ${visibleFragments(activity)}")
            save(activity, "%02d-%s-tab%d".format(n, activity.javaClass.simpleName, tab))
        }
        return activity
    }

    private fun listShown(pager: ViewPager2, tab: Int): Boolean {
        val page = (pager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(tab)?.itemView ?: return false
        return find(page, RecyclerView::class.java)?.let { it.childCount > 0 } ?: true
    }

    private fun visibleFragments(activity: Activity): String =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filter { it.isVisible }?.joinToString { it.javaClass.name } ?: "-"

    companion object {
        fun <T : View> find(view: View, type: Class<T>): T? {
            if (type.isInstance(view)) return type.cast(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
            return null
        }

        fun save(activity: Activity, name: String) {
            val root = activity.window.decorView
            if (root.width == 0 || root.height == 0) return
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            root.draw(canvas)
            // The windows opened over it since (dialogs, bottom sheets, popup windows), each where the window manager
            // places it, over the dimmed screen if it dims what is behind it: the screen as the user sees it.
            val global = WindowManagerGlobal.getInstance()
            val field = { f: String -> WindowManagerGlobal::class.java.getDeclaredField(f).apply { isAccessible = true }.get(global) as List<*> }
            val views = field("mViews"); val params = field("mParams")
            for (i in views.indexOf(root) + 1 until views.size) {
                val view = views[i] as View; val p = params[i] as WindowManager.LayoutParams
                if (!view.isShown || view.width == 0 || view.height == 0) continue
                if (p.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((p.dimAmount * 255).toInt(), 0, 0, 0))
                val frame = Rect()
                Gravity.apply(p.gravity.takeIf { it != 0 } ?: (Gravity.TOP or Gravity.START), view.width, view.height, Rect(0, 0, root.width, root.height), p.x, p.y, frame)
                canvas.save(); canvas.translate(frame.left.toFloat(), frame.top.toFloat()); view.draw(canvas); canvas.restore()
            }
            val out = File("target/screens/$name.png"); out.parentFile.mkdirs()
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${out.path}")
        }
    }
}

/** The start command's main(): runs [AppSession] (mvn -q test-compile exec:exec@launch [-Dlaunch.uri=myapp://...]). */
object Launch {
    @JvmStatic
    fun main(args: Array<String>) {
        args.firstOrNull()?.let { System.setProperty("launch.uri", it) }
        val result = JUnitCore.runClasses(AppSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
