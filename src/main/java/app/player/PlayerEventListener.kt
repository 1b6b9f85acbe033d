/*
 * Listens to a YouTube player view and mirrors its events into an AudioVideoPlayerManager. When
 * the player becomes ready, it is handed over through attachYoutubePlayer. After that,
 * current-second and duration events are stored on the manager as Longs, errors set the error flag
 * on the manager's playbackCallback, and state changes drive the playing, ready and pause
 * notifications. When a video ends, progress is reported and the same video is started again from
 * zero, so playback loops.
 */
package app.player

import app.share.CommonUtils
import app.widgetview.PlaybackListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class PlayerEventListener(
    val playerView: YouTubePlayerView,
    val callback: AudioVideoPlayerManager,
    val videoId: String,
    val autoPlay: Boolean,
    val readyCallback: PlaybackListener?,
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        AudioVideoPlayerManager.attachYoutubePlayer(playerView, callback, videoId, autoPlay, youTubePlayer)
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, position: Float) {
        // Converting the Float truncates toward zero, so 12.9 is stored as 12.
        callback.youtubePosition = position.toLong()
        CommonUtils.logDebug("AudioVideoPlayerManager", position)
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        callback.youtubeDuration = duration.toLong()
        CommonUtils.logDebug("AudioVideoPlayerManager", duration)
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        CommonUtils.logDebug("AudioVideoPlayerManager", "globalYoutubePlayer Error: ${error.name}")
        // Only the error flag is raised here; the player itself is not stopped or reset.
        callback.playbackCallback?.setErrorState(true)
    }

    override fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerConstants.PlayerState
    ) {
        when (state) {
            PlayerConstants.PlayerState.PLAYING -> {
                callback.playbackCallback?.setPlaying(true)
                readyCallback?.onReadyChanged(true)
            }

            PlayerConstants.PlayerState.PAUSED -> {
                readyCallback?.onReadyChanged(false)
                // readyCallback is told false before the manager pauses its own playback.
                callback.pausePlayer()
            }

            // Progress is reported before seekTo(0f) and play() are called on the same player.
            PlayerConstants.PlayerState.ENDED -> {
                callback.reportYoutubeProgress()
                youTubePlayer.seekTo(0f)
                youTubePlayer.play()
            }

            else -> {}
        }
    }
}
