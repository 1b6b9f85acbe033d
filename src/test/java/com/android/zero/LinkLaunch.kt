package com.android.zero

import android.os.Looper
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend replacement on the port of the system property api.base.url, as the tests point the app at it. */
fun startTestBackend(): backend.BackendServer =
    backend.BackendServer(System.getProperty("api.base.url")!!.substringAfterLast(':').toInt()).start()

/**
 * A test class on the backend replacement ([server]): started before the class's first test, stopped after its last
 * (JUnit runs a superclass's static @BeforeClass and @AfterClass methods too, Robolectric inside its sandbox).
 */
abstract class BackendTest {
    companion object {
        lateinit var server: backend.BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = startTestBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }
}

/** Runs the main looper for [ms] milliseconds of its clock, letting background work (HTTP calls) finish meanwhile. */
fun idleMain(ms: Long) {
    repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** AppLink.open (the launcher intent with [link] as its data, Splash, then Home), then [ms] milliseconds for Home to handle the link. */
fun launchWithLink(link: String?, ms: Long = 2000): HomeActivity = AppLink.open(link).also { idleMain(ms) }
