package app.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * When a is called, it passes the stored view, video id and autoplay flag to attachYoutubePlayer.
 */
class PlayerInitListener(
    val playerView: YouTubePlayerView,
    val callback: AudioVideoPlayerManager,
    val videoId: String,
    val autoPlay: Boolean,
) : yb.c_2 {
    override fun a(youTubePlayer: xb.e_2) {
        AudioVideoPlayerManager.attachYoutubePlayer(playerView, callback, videoId, autoPlay, youTubePlayer)
    }
}
