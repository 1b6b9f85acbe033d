/*
 * Playback callbacks for the story's audio player view that swap the play and pause icons to match
 * the playing state; every other callback is left empty.
 */
package app.feed.story

import android.widget.ImageView
import app.player.PlaybackCallbacks
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R
import com.android.zero.feed.presentation.views.StoryInfoView

class AudioPlayerListener(private val infoView: StoryInfoView) :
    PlaybackCallbacks {
    override fun setPlaying(playing: Boolean) {
        // Both icons are looked up on each call and non-null asserted, so the audioPlayer layout
        // must contain exo_play and exo_pause or this throws.
        if (playing) {
            (infoView.binding.audioPlayer.findViewById<ImageView>(R.id.exo_play)!!).hideView()
            (infoView.binding.audioPlayer.findViewById<ImageView>(R.id.exo_pause)!!).makeVisible()
        } else {
            (infoView.binding.audioPlayer.findViewById<ImageView>(R.id.exo_play)!!).makeVisible()
            (infoView.binding.audioPlayer.findViewById<ImageView>(R.id.exo_pause)!!).hideView()
        }
    }

    override fun onProgress(progress: Int, duration: Long?) {}

    override fun setLoading(loading: Boolean) {}

    override fun setErrorState(errorState: Boolean) {}

    override fun onStop() {}

    override fun onStart() {}

    override fun onEnded() {}

}
