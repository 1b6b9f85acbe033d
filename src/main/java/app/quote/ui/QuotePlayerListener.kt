/*
 * Relays media3 player events to the view model of a QuoteVideoPlayerLargeFragment, turning the
 * buffering state into a flag and player errors into an error flag, and logs each playback state.
 */
package app.quote.ui

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.share.CommonUtils

class QuotePlayerListener(val fragment: QuoteVideoPlayerLargeFragment) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Buffering is cleared on every state change and set again only for STATE_BUFFERING, so
        // the flag is true exactly while the player buffers.
        fragment.singleViewModel.setBuffering(false)
        when(playbackState) {
            Player.STATE_IDLE -> CommonUtils.logDebug("QuoteVideoPlayerLargeFragment", "Idle")
            Player.STATE_BUFFERING -> {
                CommonUtils.logDebug("QuoteVideoPlayerLargeFragment", "Buffering")
                fragment.singleViewModel.setBuffering(true)
            }
            Player.STATE_READY -> CommonUtils.logDebug("QuoteVideoPlayerLargeFragment", "Ready")
            Player.STATE_ENDED -> CommonUtils.logDebug("QuoteVideoPlayerLargeFragment", "Ended")
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // This listener only sets the error flag and never clears it.
        fragment.singleViewModel.setError(true)
        CommonUtils.logDebug("QuoteVideoPlayerLargeFragment", error.toString())
    }
}
