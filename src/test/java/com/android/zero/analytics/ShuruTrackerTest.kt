package com.android.zero.analytics

import android.database.sqlite.SQLiteDatabase
import calltype.CallType
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.idleMain
import com.android.zero.AppLink
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** The events tracked while the app runs reach the backend when the flush worker runs, and leave the local queue. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShuruTrackerTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun flushSendsTheTrackedEventsToTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        AppLink.open(null)
        ShuruTracker.track("vaccine_share_clicked")
        assertTrue(AppLink.idleUntil { queued(app) > 0 })
        // Queuing an event starts the emitter's own pass, which sends nothing below its queue's threshold; the flush waits for it.
        idleMain(1000)
        // What EventFlushWorker runs when WorkManager starts it.
        ShuruTracker.flushEvent(CallType.Worker.value, app)
        assertTrue("no event reached the backend", AppLink.idleUntil { server.store.loggedEvents.isNotEmpty() })
        assertTrue(AppLink.idleUntil { queued(app) == 0 })
    }

    /** The events waiting in the tracker's local queue. */
    private fun queued(app: android.content.Context): Int {
        val file = app.getDatabasePath("tracker_events.sqlite").takeIf { it.exists() } ?: return 0
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT COUNT(*) FROM events", null).use { it.moveToFirst(); it.getInt(0) }
        }
    }
}
