package com.android.zero

import android.net.Uri
import android.os.Looper
import com.android.zero.onboard.ui.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend replacement on the port of the system property api.base.url, as the tests point the app at it. */
fun startTestBackend(): backend.BackendServer =
    backend.BackendServer(System.getProperty("api.base.url")!!.substringAfterLast(':').toInt()).start()

/** Runs the main looper for [ms] milliseconds of its clock, letting background work (HTTP calls) finish meanwhile. */
fun idleMain(ms: Long) {
    repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/**
 * Starts the app from its launcher intent with [link] as the intent's data (as a tapped link starts it):
 * Splash, then Home, which handles the link. Returns Home after [ms] milliseconds.
 */
fun launchWithLink(link: String?, ms: Long = 2000): HomeActivity {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    link?.let { launch.data = Uri.parse(it) }
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
    idleMain(ms)
    return home
}
