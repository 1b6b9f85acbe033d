/*
 * Single-method contract that is handed a YouTubePlayer to configure.
 */
package app.youtube.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

interface YouTubePlayerInitializer {
    fun initialize(youTubePlayer: YouTubePlayer)
}
