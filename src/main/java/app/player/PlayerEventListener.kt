package app.player

import app.share.CommonUtils
import app.widgetview.PlaybackListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class PlayerEventListener(
    val playerView: YouTubePlayerView,
    val callback: AudioVideoPlayerManager,
    val videoId: String,
    val autoPlay: Boolean,
    val readyCallback: PlaybackListener?,
) : yb.a_2() {
    override fun d(youTubePlayer: xb.e_2) {
        AudioVideoPlayerManager.attachYoutubePlayer(playerView, callback, videoId, autoPlay, youTubePlayer)
    }

    override fun h(youTubePlayer: xb.e_2, position: Float) {
        // toLong drops the fraction, so 12.9 becomes 12. The same applies to duration.
        callback.youtubePosition = position.toLong()
        CommonUtils.logger.logDebug("AudioVideoPlayerManager", position)
    }

    override fun j(youTubePlayer: xb.e_2, duration: Float) {
        callback.youtubeDuration = duration.toLong()
        CommonUtils.logger.logDebug("AudioVideoPlayerManager", duration)
    }

    override fun c(youTubePlayer: xb.e_2, error: xb.c_2) {
        CommonUtils.logger.logDebug("AudioVideoPlayerManager", "globalYoutubePlayer Error: ${error.name}")
        // An error only sets the error state and does not retry.
        callback.playbackCallback?.setErrorState(true)
    }

    override fun a(
        youTubePlayer: xb.e_2,
        state: xb.d_2
    ) {
        // Only PLAYING, PAUSED and ENDED are handled. All other states are ignored.
        when (state) {
            xb.d_2.PLAYING -> {
                callback.playbackCallback?.setPlaying(true)
                readyCallback?.onReadyChanged(true)
            }

            // The ready flag is cleared before playback is paused.
            xb.d_2.PAUSED -> {
                readyCallback?.onReadyChanged(false)
                callback.pausePlayback()
            }

            // Progress is reported before a(0f) and play() are called on the same player.
            xb.d_2.ENDED -> {
                callback.reportYoutubeProgress()
                youTubePlayer.a(0f)
                youTubePlayer.play()
            }

            else -> {}
        }
    }
}
