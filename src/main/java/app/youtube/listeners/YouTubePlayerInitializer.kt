package app.youtube.listeners

import xb.YouTubePlayer

interface YouTubePlayerInitializer {
    /**
     * Receives the player instance to set up and returns nothing.
     */
    fun initialize(youTubePlayer: YouTubePlayer)
}
