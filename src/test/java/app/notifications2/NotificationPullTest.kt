package app.notifications2

import android.app.AlarmManager
import android.app.Notification
import android.content.Context
import android.os.Looper
import com.android.zero.AppTestRunner
import com.android.zero.common.notification.Push
import com.android.zero.resetAppState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/** The pull notification: the alarm Home sets wakes the app in the background, which posts the nearest post it has not posted yet. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NotificationPullTest {
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        resetAppState()
    }

    @Test
    fun theAlarmPullsTheNearestPostIntoANotificationAndTheNextPullTheNextPost() {
        // Pulls run in the day (08-22 h local): the phone's zone is one where it is noon now.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(12 - utcHour)))
        Push.app.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit()
            .putString("LATITUDE_KEY", "28.65").putString("LONGITUDE_KEY", "77.23").commit()
        Push.launch()
        Push.shown!!.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val alarm = shadowOf(Push.app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation!!
        val nearest = server.store.feed(mapOf("location" to "28.65,77.23", "type" to "distance", "visualMediaOnly" to "true"))
            .map { it.get("title").asString }

        alarm.send()
        assertEquals(nearest.take(1), Push.notifications().map { it.title() })
        // An hour later, the next alarm posts the next post, not the same one again.
        Push.waitFor { Push.app.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getLong("last_notification_pull_time", 0).takeIf { it > 0 } }
        Thread.sleep(500)
        Push.app.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit()
            .putLong("last_notification_pull_time", System.currentTimeMillis() - 2 * 3600_000L).commit()
        alarm.send()
        assertEquals(nearest.take(2).toSet(), Push.notifications { it.size == 2 }.map { it.title() }.toSet())
    }

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    companion object {
        lateinit var server: backend.BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = backend.BackendServer(System.getProperty("api.base.url")!!.substringAfterLast(':').toInt()).start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }
}
