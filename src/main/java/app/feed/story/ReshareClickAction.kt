/*
 * Opens the home screen's reshare dialog for a story info view, with the view's media post config,
 * after logging a tracking event; it does so only when the current activity is the home activity.
 */
package app.feed.story

import com.android.zero.HomeActivity
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.presentation.views.StoryInfoView
import app.share.EventTracker

class ReshareClickAction(private val storyInfoView: StoryInfoView) : () -> Unit {
    override fun invoke() {
        // Debounce: a tap within 1000 ms of the last accepted tap is ignored, and lastClickTime is
        // updated only for accepted taps.
        if (System.currentTimeMillis() - this.storyInfoView.lastClickTime > 1000) {
            this.storyInfoView.lastClickTime = System.currentTimeMillis()
            if (ApplicationContext.activityContext is HomeActivity) {
                EventTracker.trackEventWithData("re_share", "main : reshare_clicked", false)
                (ApplicationContext.activityContext as HomeActivity).showReshareDialog(this.storyInfoView.widgetConfig.mediaPostWidgetDataConfig)
            }
        }
    }
}
