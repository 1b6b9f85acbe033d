/*
 * Handles the play/pause picture-in-picture broadcast on API 26 or later. It logs the action and
 * toggles playback on the player manager singleton. It then pushes the new play state and speaker
 * mute state to HomeActivity, so the PiP buttons match the player.
 */
package com.android.zero.pip

import app.share.EventTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.android.zero.HomeActivity
import app.player.AudioVideoPlayerManager

class PlayPauseReceiver : BroadcastReceiver() {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        if (intent?.action == "playPause") {
            EventTracker.trackEventWithData("pip_mode", "playPause", false)
            context?.let {
                AudioVideoPlayerManager.getInstance(it).togglePlayPause()
                // The receiver must be registered on a HomeActivity context; any other context
                // throws a ClassCastException here.
                val activity = context as HomeActivity
                // Reads the state after the toggle, so a paused player passes true.
                activity.updatePipActions(
                    AudioVideoPlayerManager.Companion.getInstance(context).exoPlayer?.playWhenReady == true,
                    AudioVideoPlayerManager.speakerMuted,
                )
            }
        }
    }
}
