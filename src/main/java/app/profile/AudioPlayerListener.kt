/*
 * Keeps the edit-profile player's play and pause buttons in step with playback. The player reports
 * its state through PlaybackCallbacks, and only setPlaying acts on it, showing exactly one of the
 * two buttons that it looks up by id in the fragment's playerView. The error, loading, start,
 * stop, end and progress callbacks leave the view unchanged.
 */
package app.profile

import android.widget.ImageView
import app.player.PlaybackCallbacks
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R

class AudioPlayerListener(private val profileFragment: EditProfileFragment) : PlaybackCallbacks {
    /**
     * The buttons are looked up again on every call, so this acts on whatever playerView the
     * fragment's binding holds at that moment.
     */
    override fun setPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            // Button should display the pause (||) symbol
            (profileFragment.binding.playerView.findViewById<ImageView>(R.id.exo_play)).hideView()
            (profileFragment.binding.playerView.findViewById<ImageView>(R.id.exo_pause)).makeVisible()
        } else {
            // Button should display the play (▶) symbol
            (profileFragment.binding.playerView.findViewById<ImageView>(R.id.exo_play)).makeVisible()
            (profileFragment.binding.playerView.findViewById<ImageView>(R.id.exo_pause)).hideView()
        }
    }

    override fun setErrorState(playbackError: Boolean) {
    }

    override fun setLoading(isLoading: Boolean) {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onEnded() {
    }

    override fun onProgress(percentage: Int, remainingMilliseconds: Long?) {
    }
}
