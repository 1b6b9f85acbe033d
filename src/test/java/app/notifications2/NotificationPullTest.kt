package app.notifications2

import android.accounts.Account
import android.app.AlarmManager
import android.app.Notification
import android.app.Service
import android.content.ContentResolver
import android.content.Context
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import android.os.Looper
import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.common.notification.Push
import com.android.zero.flash.FlashNotificationActivity
import com.android.zero.resetAppState
import com.google.gson.JsonParser
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowBinder

/**
 * The pull notification: the alarm Home sets (or the periodic sync on the app's account) wakes the app in the background,
 * which posts the nearest post it has not posted yet.
 */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NotificationPullTest : BackendTest() {
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        resetAppState()
    }

    /** A user with a saved location whose app went to the background, at noon; the backend's posts nearest to them. */
    private fun inTheBackgroundAtNoon(): List<String> {
        // Pulls run in the day (08-22 h local): the phone's zone is one where it is noon now.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(12 - utcHour)))
        Push.app.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit()
            .putString("LATITUDE_KEY", "28.65").putString("LONGITUDE_KEY", "77.23").commit()
        Push.launch()
        Push.shown!!.pause().stop()
        // The process lifecycle follows the first application of this JVM only (one per test here): the app's last
        // activity stopped, the process goes to the background, as Android reports it.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return server.store.feed(mapOf("location" to "28.65,77.23", "type" to "distance"))
            .map { it.get("title").asString }
    }

    @Test
    fun theAlarmPullsTheNearestPostIntoANotificationAndTheNextPullTheNextPost() {
        val nearest = inTheBackgroundAtNoon()
        val alarm = shadowOf(Push.app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation!!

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

    @Test
    fun thePeriodicSyncOnTheAppsAccountPullsToo() {
        val nearest = inTheBackgroundAtNoon()
        val account = Account(Push.app.getString(R.string.app_name), Push.app.getString(R.string.auth_type))
        val authority = Push.app.getString(R.string.content_authority_sync)
        assertEquals(listOf(1380L), ContentResolver.getPeriodicSyncs(account, authority).map { it.period })

        // Android runs the sync: it binds the app's sync adapter service and asks it to sync the account.
        val bind = Intent("android.content.SyncAdapter").setPackage(Push.app.packageName)
        val service = Push.app.packageManager.resolveService(bind, 0)!!.serviceInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(service.name) as Class<Service>
        val adapter = ISyncAdapter.Stub.asInterface(Robolectric.buildService(cls, bind).create().get().onBind(bind))
        // The caller is the system's sync manager (the adapter ignores any other caller).
        ShadowBinder.setCallingUid(Process.SYSTEM_UID)
        adapter.startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() {}
            override fun onFinished(result: SyncResult?) {}
        }, authority, account, Bundle())
        // One of the nearest posts (the app's database, kept for the process, may hold those an earlier pull posted).
        val posted = Push.notifications().map { it.title() }
        assertTrue(posted.toString(), posted.size == 1 && posted[0] in nearest)
    }

    @Test
    fun aPulledPostWithoutPicturesIsPostedAndItsFlashScreenShowsThePulledPosts() {
        // A text post, as the app sends it, made where the user is: the nearest post.
        val post = server.store.addPost(JsonParser.parseString(
            """{"title":"Water supply off tomorrow morning","location":{"displayLocation":"Chandni Chowk","coordinates":[28.65,77.23]}}"""
        ).asJsonObject, "u-asha")
        try {
            val nearest = inTheBackgroundAtNoon()
            shadowOf(Push.app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation!!.send()
            val title = "Water supply off tomorrow morning"
            val posted = Push.notifications { all -> all.any { it.title() == title } }
            assertEquals(posted.map { it.title() }.toString(), 1, posted.count { it.title() == title })

            val flash = Push.start(posted.single { it.title() == title }.fullScreenIntent) as FlashNotificationActivity
            assertTrue(flash.posts.isNotEmpty() && flash.posts.all { it.title in nearest })
            assertTrue(flash.binding.composeView.isShown && flash.binding.composeView.height > 0)
        } finally {
            server.store.deletePost(post.get("id").asString, null)
        }
    }

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
}
