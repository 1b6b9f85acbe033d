package app.feed.actions

import android.widget.ImageView
import app.player.PlaybackCallbacks
import app.share.ViewUtils
import com.android.zero.R.ViewIds

class AudioPlayerListener(private val commentWidgetView: CommentWidgetView): PlaybackCallbacks {
    /**
     * The play and pause icons are toggled as a pair, so exactly one is visible. Both are looked
     * up by the player's ids on every call.
     */
    override fun setPlaying(playing: Boolean) {
        if (playing) {
            ViewUtils.hideView(commentWidgetView.binding.audioPlayer.findViewById<ImageView>(ViewIds.exo_play))
            ViewUtils.makeVisible(commentWidgetView.binding.audioPlayer.findViewById<ImageView>(ViewIds.exo_pause))
        } else {
            ViewUtils.makeVisible(commentWidgetView.binding.audioPlayer.findViewById<ImageView>(ViewIds.exo_play))
            ViewUtils.hideView(commentWidgetView.binding.audioPlayer.findViewById<ImageView>(ViewIds.exo_pause))
        }
    }

    /**
     * The other playback callbacks leave the views unchanged.
     */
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
