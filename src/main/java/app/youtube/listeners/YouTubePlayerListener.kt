/*
 * Declares the ten player events a listener must handle. Each one passes the YouTubePlayer that
 * raised it, plus event data such as the error, state, rate, quality, position, duration, video id
 * or loaded fraction.
 */
package app.youtube.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Implementing this directly requires all ten methods, while extending
 * AbstractYouTubePlayerListener needs only the overridden ones.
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
