package app.youtube.listeners

import xb.PlaybackQuality
import xb.PlaybackRate
import xb.PlayerError
import xb.PlayerState
import xb.YouTubePlayer

/**
 * Every callback must be implemented here; extend AbstractYouTubePlayerListener instead to get
 * no-op defaults.
 */
interface YouTubePlayerListener {
    fun onApiChange(youTubePlayer: YouTubePlayer)

    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    fun onError(youTubePlayer: YouTubePlayer, error: PlayerError)

    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality)

    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate)

    fun onReady(youTubePlayer: YouTubePlayer)

    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState)

    fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float)

    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)

    fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float)
}
