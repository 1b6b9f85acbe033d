/*
 * Wraps one ExoPlayer that plays audio from a Uri and passes its error and playing-state changes
 * to an optional PlayerStateListener. The player is built when the manager is constructed.
 * loadMedia registers the forwarding listener, builds a progressive source over a data source that
 * also handles HTTP Uris, prepares it and starts playback at full volume. eventListener can be set
 * before or after loading, and any event that arrives while it is null is dropped.
 */
package app.player

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

class AudioPlayerManager(
    val context: Context,
) {
    /**
     * Nullable, and every method reaches the player through safe calls, so each method does
     * nothing once the player is null.
     */
    var player: ExoPlayer? = ExoPlayer.Builder(context).build()
    var eventListener: PlayerStateListener? = null
    val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            eventListener?.onError(error)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            eventListener?.onIsPlayingChanged(isPlaying)
        }
    }

    @OptIn(UnstableApi::class)
    fun loadMedia(path: Uri, playWhenReady: Boolean = true, startPosition: Int = 0) {
        player?.addListener(playerListener)
        val mediaItem = MediaItem.fromUri(path)
        val mediaSource: MediaSource = ProgressiveMediaSource.Factory(
            DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
        ).createMediaSource(mediaItem)
        // startPosition is in milliseconds and widened to Long, so 5000 starts playback five
        // seconds in.
        player?.setMediaSource(mediaSource, startPosition.toLong())
        player?.prepare()
        player?.play()
        player?.volume = 1f
        player?.playWhenReady = true
    }

    fun isMuted(): Boolean {
        // True only when the volume is exactly 0f; with a null player the comparison is null ==
        // 0f, which gives false.
        return player?.volume == 0f
    }

    fun pausePlayback() {
        // Pauses but keeps the loaded source and position, so setting playWhenReady to true again
        // resumes from the same point.
        player?.playWhenReady = false
    }
}
