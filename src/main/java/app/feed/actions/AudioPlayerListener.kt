/*
 * Mirrors the player's playing state onto the play and pause icons inside a comment widget's
 * player control. Only setPlaying changes anything; the other playback callbacks are empty.
 */
package app.feed.actions

import android.widget.ImageView
import app.player.PlaybackCallbacks
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R.id as ViewIds

class AudioPlayerListener(private val commentWidgetView: CommentWidgetView): PlaybackCallbacks {
    override fun setPlaying(playing: Boolean) {
        // Both icons are looked up by ID on every call, and the two branches mirror each other:
        // one icon is shown and the other hidden.
        if (playing) {
            (commentWidgetView.binding.playerControl.findViewById<ImageView>(ViewIds.exo_play)).hideView()
            (commentWidgetView.binding.playerControl.findViewById<ImageView>(ViewIds.exo_pause)).makeVisible()
        } else {
            (commentWidgetView.binding.playerControl.findViewById<ImageView>(ViewIds.exo_play)).makeVisible()
            (commentWidgetView.binding.playerControl.findViewById<ImageView>(ViewIds.exo_pause)).hideView()
        }
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun setErrorState(error: Boolean) {

    }

    override fun setLoading(loading: Boolean) {

    }

    override fun onEnded() {

    }

    override fun onProgress(progress: Int, buffered: Long?) {

    }
}
