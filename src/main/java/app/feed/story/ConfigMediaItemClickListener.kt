/*
 * Forwards an index change to the view's media action listener as a share of that position; with
 * no listener set, nothing happens.
 */
package app.feed.story

import app.feed.listeners.IndexCallback
import com.android.zero.feed.presentation.views.StoryInfoView

class ConfigMediaItemClickListener(private val infoView: StoryInfoView) : IndexCallback {
    override fun onIndexChanged(position: Int) {
        infoView.mediaActionListener?.shareMediaPost(infoView.widgetConfig, position, infoView.context)
    }
}
