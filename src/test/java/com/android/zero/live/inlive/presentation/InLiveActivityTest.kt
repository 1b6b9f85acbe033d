/*
 * Opens InLiveActivity with no intent, after filling the StartLiveIntent object with a room, a
 * self user, one participant and the call type. One main-looper idle lets the join run, and the
 * test checks the connection, the local peer and the control labels. The end-call button must
 * finish the screen and stop OngoingCallService; the room is then disconnected off the main
 * thread. This test needs no backend.
 */
package com.android.zero.live.inlive.presentation

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.android.shuru.live.beforelive.data.MeetingTypes
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.shuru.live.inlive.data.UserMetaData
import com.android.shuru.live.util.LiveSelfUser
import com.android.shuru.live.util.ShuruReceiverAudioOnly
import com.android.zero.AppTestRunner
import com.android.zero.R
import com.android.zero.resetAppState
import com.android.zero.service.OngoingCallService
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The in-call screen, opened as the "meeting" link and the incoming-call screen open it: joins the room, and the end-call button leaves it. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InLiveActivityTest {
    @After
    fun tearDown() {
        // StartLiveIntent keeps its values between tests, so they are reset here.
        StartLiveIntent.resetValues()
        resetAppState()
    }

    @Test
    fun theCallJoinsAndTheEndCallButtonLeavesTheRoom() {
        // These are set before the activity is built, since it gets no intent to read them from.
        StartLiveIntent.apply {
            roomId = "room-1"
            msRoomId = "ms-room-1"
            rolesTypes = ShuruReceiverAudioOnly
            liveSelfUser = LiveSelfUser("u-asha", "Asha", "token-1")
            participants = arrayListOf("u-ravi")
            meetingTypes = MeetingTypes.Companion.CALL
            metaData = Gson().toJson(UserMetaData("Asha"))
        }
        val activity = Robolectric.buildActivity(InLiveActivity::class.java).setup().get()
        // The joins queued during setup run on this idle.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.viewModel.isRoomConnected)
        // Only one peer, the local user, is listed after joining.
        assertEquals(listOf(true), activity.viewModel.peerList.map { it.isLocal })
        assertEquals("Asha (You)", activity.liveLocal.binding.name.text.toString())
        // Each control shows its word under it.
        for ((control, word) in listOf(activity.binding.mic to R.string.mute, activity.binding.camera to R.string.camera,
                activity.binding.speaker to R.string.speaker, activity.binding.endCall to R.string.end_call)) {
            val label = (control.parent as ViewGroup).getChildAt(1) as TextView
            assertTrue(label.text == activity.getString(word) && label.isShown && label.width > 0)
        }

        activity.binding.endCall.performClick()
        assertTrue(activity.isFinishing)
        // nextStoppedService pops the last stop request the app made.
        val stopped = shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService
        assertEquals(OngoingCallService::class.java.name, stopped.component!!.className)
        // The room is left on an IO thread.
        val deadline = System.currentTimeMillis() + 5000
        // The loop polls every 50 ms and gives up after five seconds; the assertion below then
        // reports the result.
        while (activity.viewModel.isRoomConnected && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertFalse(activity.viewModel.isRoomConnected)
    }
}
