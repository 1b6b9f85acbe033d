/*
 * Tests an outgoing call: Asha is signed in through Push, follows a profile link to Ravi, taps the
 * call button and then the sheet's call. Each started activity is popped from its shadow and
 * started by hand through Push. The store's meetings show the room the call created, with its
 * host, sessions and active flag. The started-service queue is drained to find the
 * OngoingCallService intent. tearDown clears StartLiveIntent and the store's meetings, as both
 * outlive a test.
 */
package com.android.zero.live.beforelive.presentation

import android.Manifest
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.live.coroutines.LiveCallFragment
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.notification.Push
import com.android.zero.resetAppState
import com.android.zero.service.OngoingCallService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** An outgoing call: from another user's profile, through the call sheet, to the ringing screen, and ended there. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RingingActivityTest : BackendTest() {
    @After
    fun tearDown() {
        StartLiveIntent.resetValues()
        server.store.meetings.clear()
        resetAppState()
    }

    /** Asha, signed in, opens Ravi's profile from a link and taps its call button: the call sheet. */
    private fun openCallSheetOnRavisProfile(): Pair<HomeActivity, LiveCallFragment> {
        // The microphone permission is granted before the call starts.
        Push.signedIn(server.store.user("u-asha")!!)
        shadowOf(Push.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The link goes to DeeplinkActivity by class name; follow returns the activity it leads
        // to, cast to HomeActivity.
        val home = Push.follow(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.myapp.example/profile/u-ravi"))
            .setClassName(Push.app, "com.android.zero.onboard.ui.DeeplinkActivity")) as HomeActivity
        // waitFor yields null until the button exists and is shown; the !! then clicks it.
        Push.waitFor { home.findViewById<View>(R.id.callUserButton)?.takeIf { it.isShown } }!!.performClick()
        // The sheet counts only once it is resumed, so its binding is ready when the test reads
        // it.
        return home to Push.waitFor { home.supportFragmentManager.fragments.filterIsInstance<LiveCallFragment>().firstOrNull()?.takeIf { it.isResumed } }!!
    }

    @Test
    fun aCallFromAProfileRingsInANewRoomAndEndingItCancelsTheRoom() {
        val (home, sheet) = openCallSheetOnRavisProfile()
        assertEquals("Ravi Kumar", sheet.binding.nameText.text.toString())
        sheet.binding.call.performClick()

        // Robolectric only records the start, so Push.start builds the ringing screen from the
        // popped intent.
        val ringing = Push.start(shadowOf(home).nextStartedActivity) as RingingActivity
        assertEquals("Ravi Kumar", ringing.binding.userName.text.toString())
        // Each control shows its word under it.
        for ((id, word) in listOf(R.id.mic to R.string.mute, R.id.callDisconnect to R.string.end_call, R.id.speaker to R.string.speaker)) {
            // Each label is the second child of its control's parent, and must be visible and laid
            // out.
            val label = (ringing.findViewById<View>(id).parent as ViewGroup).getChildAt(1) as TextView
            assertTrue(label.text == ringing.getString(word) && label.isShown && label.width > 0)
        }
        // Only one meeting may exist, and it counts once it holds at least one session.
        val room = Push.waitFor { server.store.meetings.values.singleOrNull()?.takeIf { it.getAsJsonArray("sessions").size() > 0 } }!!
        assertEquals("u-asha", room.get("host").asString)
        assertEquals(room.get("roomId").asString, StartLiveIntent.roomId)
        // Started services are popped until OngoingCallService's intent; first throws if the queue
        // runs out without it.
        val service = generateSequence { shadowOf(Push.app).nextStartedService }.first { it.component?.className == OngoingCallService::class.java.name }
        // Android 14 lets the service go foreground only with the type its manifest entry gives (a call).
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL, Push.app.packageManager.getServiceInfo(service.component!!, 0).foregroundServiceType)

        ringing.binding.callDisconnect.performClick()
        // Ending the call must start Home; the room's active flag is false by then.
        assertEquals(HomeActivity::class.java.name, Push.waitFor { shadowOf(ringing).nextStartedActivity }!!.component!!.className)
        assertFalse(room.get("active").asBoolean)
    }

    @Test
    fun endCallInTheOngoingCallNotificationOpensHomeOnceAndClosesTheRingingScreen() {
        val (home, sheet) = openCallSheetOnRavisProfile()
        sheet.binding.call.performClick()
        Push.start(shadowOf(home).nextStartedActivity)
        Push.waitFor { server.store.meetings.values.singleOrNull()?.takeIf { it.getAsJsonArray("sessions").size() > 0 } }!!
        // What the notification's "End Call" action starts for a ringing call (OngoingCallService, classFlag 1).
        val ending = Push.start(Intent(Push.app, RingingActivity::class.java).putExtra("EndCall", true))
        // The EndCall extra alone must make the screen finish itself.
        assertTrue(AppLink.idleUntil { ending.isFinishing })
        // Every start is drained from the ending screen; exactly one Home start shows Home is not
        // opened twice.
        assertEquals(1, generateSequence { shadowOf(ending).nextStartedActivity }.count { it.component?.className == HomeActivity::class.java.name })
    }
}
