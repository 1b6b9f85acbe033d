/*
 * Receives the player errors and playing-state changes that AudioPlayerManager forwards.
 */
package app.player

interface PlayerStateListener {
    fun onError(exception: Exception)
    fun onIsPlayingChanged(isPlaying:Boolean)
}
