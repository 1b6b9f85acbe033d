/*
 * Reacts to playback callbacks for PostFragmentV2's audio player by swapping which of its play and
 * pause buttons is visible. Every other callback is left empty, so only the playing state changes
 * the view.
 */
package app.creation

import android.widget.ImageView
import com.android.zero.R
import com.android.zero.creation.ui.PostFragmentV2
import app.share.hideView
import app.share.makeVisible
import app.player.PlaybackCallbacks

class AudioPlayerListener(private val fragment:PostFragmentV2) : PlaybackCallbacks {
    override fun onProgress(progress: Int, duration: Long?) {

    }

    /**
     * Each call looks both buttons up again by id in the fragment's binding, so that binding must
     * be available whenever playback state changes.
     */
    override fun setPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            (fragment.binding.audioPlayer.findViewById<ImageView>(R.id.exo_play)).hideView()
            (fragment.binding.audioPlayer.findViewById<ImageView>(R.id.exo_pause)).makeVisible()
        } else {
            (fragment.binding.audioPlayer.findViewById<ImageView>(R.id.exo_play)).makeVisible()
            (fragment.binding.audioPlayer.findViewById<ImageView>(R.id.exo_pause)).hideView()
        }
    }

    override fun setErrorState(isErrored: Boolean) {

    }

    override fun setLoading(isLoading: Boolean) {

    }

    override fun onEnded() {

    }

    override fun onStart() {

    }

    override fun onStop() {

    }
}
