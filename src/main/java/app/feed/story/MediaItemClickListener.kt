/*
 * Handles a tap on a media item in a staggered grid: either starts video playback in place or
 * hands the tap to the share listener.
 */
package app.feed.story

import app.feed.listeners.IndexCallback
import com.android.zero.creation.ui.StaggeredMediaView
import com.android.zero.feed.presentation.views.StoryInfoView

class MediaItemClickListener(
    private val infoView: StoryInfoView,
    private val mediaView: StaggeredMediaView
) :
    IndexCallback {
    override fun onIndexChanged(position: Int) {
        // With autoplay off or no listener, a tapped video calls playFirstVideo(true) and clears
        // isAutoPlayOff instead of sharing; every other case sets isAutoPlayOff to true and
        // shares.
        if (infoView.isAutoPlayOff || infoView.mediaActionListener == null) {
            val isVideoFile = infoView.visualMediaItems?.get(position)?.isVideo() == true
            if (isVideoFile) {
                infoView.playFirstVideo(true)
                infoView.isAutoPlayOff = false
                return
            }
        }
        infoView.isAutoPlayOff = true
        infoView.mediaActionListener?.shareMediaPost(
            infoView.widgetConfig,
            position,
            mediaView.context
        )
    }
}
