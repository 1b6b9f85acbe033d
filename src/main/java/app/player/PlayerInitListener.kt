package app.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * When onYouTubePlayer is called, it passes the stored view, video id and autoplay flag to attachYoutubePlayer.
 */
class PlayerInitListener(
    val playerView: YouTubePlayerView,
    val callback: AudioVideoPlayerManager,
    val videoId: String,
    val autoPlay: Boolean,
) : YouTubePlayerCallback {
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        AudioVideoPlayerManager.attachYoutubePlayer(playerView, callback, videoId, autoPlay, youTubePlayer)
    }
}
