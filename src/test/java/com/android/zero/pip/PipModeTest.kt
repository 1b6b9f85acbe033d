package com.android.zero.pip

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.media3.common.Player
import app.player.AudioVideoPlayerManager
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** A feed video that Home plays goes on in a picture-in-picture window when the user leaves, with its own controls. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PipModeTest : BackendTest() {
    @After
    fun tearDown() {
        // The app's one player lives on in the process (the next test's app would find it playing).
        AudioVideoPlayerManager.stopAll()
        resetAppState()
    }

    @Test
    fun leavingHomeWhileAFeedVideoIsOnPutsItInPipWhoseActionsPauseAndMute() {
        AppLink.remoteConfig(mapOf("is_pip_enabled" to true))
        AppLink.signIn("u-asha")
        // The contact sync screen was seen before: Home opens it over the feed, which holds the video back, on a start
        // that takes 5 s or more (as on a busy host).
        RuntimeEnvironment.getApplication().getSharedPreferences("PERSIST_PREF", 0).edit().putBoolean("sync_status", true).commit()
        // The widget's link to the feed around the video post: its card starts the video (served by the backend).
        val controller = AppLink.start("myapp://home_feed/?id=post-8")
        val home = controller.get()
        val manager = { AudioVideoPlayerManager.instance }
        assertTrue("no video loaded", AppLink.idleUntil { manager()?.playerView != null && manager()?.exoPlayer?.playbackState == Player.STATE_READY })
        val player = manager()!!.exoPlayer!!
        // playUrl's reset, 300 ms of the looper's clock after the start, clears playWhenReady: let it pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        // The user presses Home: Android calls onUserLeaveHint, then reports the PiP window to the paused activity.
        controller.userLeaving()
        assertTrue("not in PiP", home.isInPictureInPictureMode)
        controller.pause()
        home.onPictureInPictureModeChanged(true, home.resources.configuration)
        assertEquals(View.VISIBLE, home.binding.pipMode.visibility)
        assertTrue(home.binding.pipMode.binding.pipPlayerView.player === player)
        assertTrue("not playing in PiP", AppLink.idleUntil { player.isPlaying })

        // The window's actions are broadcasts to the receivers Home registered; Android hands them the activity that
        // registered them (the host would hand its ContextImpl).
        fun action(name: String) = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
            .single { it.intentFilter.hasAction(name) }.broadcastReceiver.onReceive(home.binding.pipMode.context, Intent(name))
        action("playPause")
        assertTrue("not paused", AppLink.idleUntil { !player.isPlaying })
        action("playPause")
        assertTrue("not resumed", AppLink.idleUntil { player.isPlaying })
        val muted = AudioVideoPlayerManager.speakerMuted
        action("speaker")
        assertEquals(!muted, AudioVideoPlayerManager.speakerMuted)
        assertEquals(if (muted) 1f else 0f, player.volume)

        // Back to full screen: the window's receivers go.
        home.onPictureInPictureModeChanged(false, home.resources.configuration)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.none { it.intentFilter.hasAction("playPause") })
    }
}