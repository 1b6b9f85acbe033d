/*
 * Runs the contact sync screen end to end under Robolectric. A stub contacts provider and a
 * granted READ_CONTACTS permission feed the screen, the backend store receives the synced number,
 * and a WorkManager job later posts the invite notification. WorkManager, the provider and the
 * permission are all set up before the sync link opens. WorkManager's clock is
 * SystemClock.uptimeMillis, so idling the main looper for five minutes also advances WorkManager's
 * time and lets the delayed job run.
 */
package app.locationpicker

import android.Manifest
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.share.InviteFriendWorker
import com.android.zero.AppLink
import com.android.zero.AppLink.waitFor
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.resetAppState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The contact sync link: the sync button sends the phone's contacts to the backend replacement, and five minutes later
 * WorkManager posts the invite-friends notification.
 */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SyncContactFragmentTest : BackendTest() {
    /** The phone's contacts: one person. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with one row of a display name and a number, whatever the URI,
         * projection or selection. The number is written with spaces.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { addRow(arrayOf("Kiran Rao", "+91 98000 00001")) }
        /**
         * Type lookups and writes return null, or zero rows changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @After
    fun tearDown() = resetAppState()

    @Test
    fun syncSendsTheContactsAndLaterAsksToInviteFriends() {
        val app = RuntimeEnvironment.getApplication()
        // Android names the app's process after its package when the manifest names none; the host leaves it unset, and
        // WorkManager then runs no work here, taking this for a secondary process.
        app.applicationInfo.processName = app.packageName
        // WorkManager on the looper's clock, which the test moves on.
        val config = Configuration.Builder().setClock { SystemClock.uptimeMillis() }.build()
        // setDelegate makes WorkManager.getInstance return this instance, which is built with the
        // clock above.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        // Registers the stub under the contacts authority, so contact queries reach it.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // Without this grant the screen could not read the stub's contacts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val home = AppLink.open("myapp://sync_contact")
        // Set inside the waitFor block once a visible SyncContactFragment is found.
        var screen: SyncContactFragment? = null
        waitFor("the contact sync screen") {
            screen = home.supportFragmentManager.fragments.filterIsInstance<SyncContactFragment>().firstOrNull { it.isVisible }
            screen != null
        }

        // Clicking the subtitle text starts the sync on this screen.
        screen!!.binding.subtitleText.performClick()
        // The number arrives without spaces: +91 98000 00001 is stored as the key +919800000001 in
        // one of the store's contact maps.
        waitFor("the synced contact") { server.store.contacts.values.any { it.containsKey("+919800000001") } }
        assertEquals(app.getString(R.string.searching_friends_enjoy_app), screen!!.binding.mediumText.text.toString())

        // The job is looked up with the worker's class name as its tag. The clock moves only after
        // the job is enqueued, so its delay counts from there.
        waitFor("the invite job") { WorkManager.getInstance(app).getWorkInfosByTag(InviteFriendWorker::class.java.name).get().isNotEmpty() }
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Moves the main looper's clock on by five minutes, and WorkManager's clock reads the same
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        waitFor("the invite notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.first()
        // The title is the invite-friends button text.
        assertEquals(app.getString(R.string.invite_friends_button), notification.extras.getCharSequence("android.title").toString())
        // The content intent carries a deep_link extra that starts with the invite link and a msg
        // parameter.
        assertTrue(shadowOf(notification.contentIntent).savedIntent.getStringExtra("deep_link")!!.startsWith("myapp://invite?msg="))
    }
}
