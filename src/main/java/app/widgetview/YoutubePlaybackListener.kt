package app.widgetview

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import app.player.AudioVideoPlayerManager
import app.share.hideView
import app.share.makeVisible
import app.widgetview.YoutubeCardView.Companion.bindingOf
import app.widgetview.YoutubeCardView.Companion.updateSpeakerIcon

class YoutubePlaybackListener(private val owner: YoutubeCardView) : PlaybackListener {

    /**
     * Listener for when the playback state changes.
     * It handles showing/hiding UI elements based on whether the video is ready to play.
     */
    @OptIn(UnstableApi::class)
    override fun onReadyChanged(isReady: Boolean) {
        // Recorded for both ready and not ready; the views below change only on ready.
        owner.isLoaded = isReady
        // On readiness playback is held paused and the progress timer stopped, so the video does
        // not start by itself.
        if (isReady) {
            // Make the YouTube player view visible
            owner.bindingOf().youtubePlayerView.makeVisible()

            // Hide the buffering spinner (progressBar)
            owner.bindingOf().progressBar.hideView()

            // Show the speaker toggle button when the video is ready
            owner.bindingOf().speakerToggle.makeVisible()

            // Get the AudioVideoPlayerManager instance
            val audioManager = AudioVideoPlayerManager.getInstance()

            // Stop playback initially
            audioManager.exoPlayer?.playWhenReady = false

            // Stop the progress timer
            audioManager.stopProgressTimer()

            // Update the speaker icon based on the mute state
            owner.updateSpeakerIcon()
        }
    }
}
