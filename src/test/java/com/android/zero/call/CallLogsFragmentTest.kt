/*
 * Sets up Asha's signed-in session and an answered outgoing call in the backend store. It opens
 * the call log deep link through DeeplinkActivity and checks the link text and the single row. It
 * then checks that the row's three texts don't overlap. Finally it stores a declined incoming call
 * and delivers a refresh_logs push, and expects a second row.
 */
package com.android.zero.call

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.notification.Push
import com.android.zero.resetAppState
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The call log screen (its deep link): the user's link and their calls, each row's texts apart; a refresh_logs push brings in a new call. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CallLogsFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun theCallLogShowsTheUsersCallsAndARefreshPushAddsTheNewOne() {
        val asha = server.store.user("u-asha")!!
        Push.signedIn(asha)
        // Asha called Ravi, who answered.
        val room = server.store.startMeeting("u-asha", "call", null).get("roomId").asString
        // Ravi's startSession event on Asha's room is what makes this call answered.
        server.store.meetingEvent(room, "u-ravi", "startSession", null)
        // The cast fails if the deep link chain ends on an activity other than HomeActivity.
        val home = Push.follow(Intent(Intent.ACTION_VIEW, Uri.parse("myapp://myCallLogs"))
            .setClassName(Push.app, "com.android.zero.onboard.ui.DeeplinkActivity")) as HomeActivity
        val screen = Push.waitFor { home.supportFragmentManager.fragments.filterIsInstance<CallLogsFragment>().firstOrNull()?.view }!!
        assertEquals(asha.get("mCallLink").asString, screen.findViewById<TextView>(R.id.tvMeetingLinkInfo).text.toString())
        val list = screen.findViewById<com.android.zero.feed.presentation.recycleview.GlobalRecyclerView>(R.id.peopleList).recyclerView
        // The wait holds until the adapter has exactly count items and at least one text. Each
        // assertion calls it twice: once for the message and once for the check.
        fun calls(count: Int) = Push.waitFor { AppLink.texts(list).takeIf { (list.adapter?.itemCount ?: 0) == count && it.isNotEmpty() } }
        assertTrue(calls(1).toString(), calls(1)!!.containsAll(listOf("Ravi Kumar", "Outgoing")))
        // The row's name, time and call type each stand on their own.
        val row = list.getChildAt(0)
        val rects = listOf(R.id.tvUserDetail1, R.id.logTime, R.id.logTag).map { id ->
            val view = row.findViewById<View>(id)
            // Screen coordinates put views from different parents in one frame, so their
            // rectangles can be compared.
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            Rect(at[0], at[1], at[0] + view.width, at[1] + view.height).also { assertTrue("${view.resources.getResourceEntryName(id)} has no size", !it.isEmpty) }
        }
        // Each pair is checked once: three views give three pairs.
        rects.forEachIndexed { i, a -> rects.drop(i + 1).forEach { b -> assertTrue("$a overlaps $b", !Rect.intersects(a, b)) } }

        // Meena calls Asha, who declines; the backend's push tells the app to load the log again.
        val missed = server.store.startMeeting("u-meena", "call", null).get("roomId").asString
        // Asha's callRejected state on Meena's room is what the row should show as Declined.
        server.store.meetingEvent(missed, "u-asha", "logs", JsonParser.parseString("""{"stateName":"callRejected","stateValue":"true"}""").asJsonObject)
        Push.deliver(mapOf("ty" to "refresh_logs"))
        assertTrue(calls(2).toString(), calls(2)!!.containsAll(listOf("Meena Das", "Declined", "Ravi Kumar")))
    }
}
