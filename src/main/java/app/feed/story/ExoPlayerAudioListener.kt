/*
 * Playback callbacks for the parent audio player view that swap the play and pause icons to match
 * the playing state; every other callback does nothing.
 */
package app.feed.story

import android.widget.ImageView
import app.player.PlaybackCallbacks
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R
import com.android.zero.feed.presentation.views.StoryInfoView

class ExoPlayerAudioListener(private val infoView: StoryInfoView) : PlaybackCallbacks {
    override fun setPlaying(playing: Boolean) {
        // Icons are found on every call and non-null asserted, so parentAudioPlayer must hold
        // exo_play and exo_pause or this throws.
        if(playing) {
            (infoView.binding.parentAudioPlayer.findViewById<ImageView>(R.id.exo_play)!!).hideView()
            (infoView.binding.parentAudioPlayer.findViewById<ImageView>(R.id.exo_pause)!!).makeVisible()
        } else {
            (infoView.binding.parentAudioPlayer.findViewById<ImageView>(R.id.exo_play)!!).makeVisible()
            (infoView.binding.parentAudioPlayer.findViewById<ImageView>(R.id.exo_pause)!!).hideView()
        }
    }

    override fun onProgress(progress: Int, duration: Long?) {}

    override fun setLoading(loading: Boolean) {}

    override fun setErrorState(errorState: Boolean) {}

    override fun onStop() {}

    override fun onStart() {}

    override fun onEnded() {}

}
