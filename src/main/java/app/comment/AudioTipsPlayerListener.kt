/*
 * Handles player callbacks for the audio tips view. Stop, loading and error reports are only
 * logged. Start, end, or a pause after playback has begun all slide the view out; end and that
 * pause also pause the shared player.
 */
package app.comment

import app.player.AudioVideoPlayerManager
import app.player.PlaybackCallbacks
import app.share.CommonUtils
import app.share.hideWithSlideEnd
import com.android.zero.customview.views.AudioTipsCustomView

class AudioTipsPlayerListener(private val tipsView: AudioTipsCustomView) : PlaybackCallbacks {
    override fun onStop() {
        CommonUtils.logDebug(tipsView.TAG, "ScreenChanged")
    }

    override fun setLoading(isLoading: Boolean) {
        CommonUtils.logDebug(tipsView.TAG, "Buffering $isLoading")
    }

    override fun setErrorState(isError: Boolean) {
        CommonUtils.logDebug(tipsView.TAG, "Error $isError")
    }

    override fun onStart() {
        tipsView.isPlaying = false
        hideWithSlideEnd(tipsView.binding.root, tipsView)
    }

    override fun setPlaying(isPlaying: Boolean) {
        tipsView.updateAudioIcon()
        if (isPlaying) {
            // The hide branch below needs isMuted, and this method sets it only after a true
            // report, so a false report arriving before any playback leaves the view alone.
            tipsView.isMuted = true
        }
        CommonUtils.logDebug(tipsView.TAG, "Playing $isPlaying")
        if (!isPlaying && tipsView.isMuted) {
            tipsView.isPlaying = false
            hideWithSlideEnd(tipsView.binding.root, tipsView)

            val context = tipsView.context
            val instance = AudioVideoPlayerManager.getInstance(context)
            instance.pausePlayer()
        }
    }

    override fun onProgress(secondsPlayed: Int, seekPosition: Long?) {}
    /**
     * Finishing takes the same hide-and-pause path as a pause after playing.
     */
    override fun onEnded() {
        tipsView.isPlaying = false
        hideWithSlideEnd(tipsView.binding.root, tipsView)

        val context = tipsView.context
        val instance = AudioVideoPlayerManager.getInstance(context)
        instance.pausePlayer()
    }
}
