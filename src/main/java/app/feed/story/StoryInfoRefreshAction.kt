/*
 * Navigates the story info view to its post again, passing the view's reshare widget config and
 * the flags shown.
 */
package app.feed.story

import com.android.zero.feed.presentation.views.StoryInfoView

class StoryInfoRefreshAction(private val storyInfoView: StoryInfoView) : () -> Unit {
    override fun invoke() {
        this.storyInfoView.navigateToPost(false, false, StoryInfoView.reshareWidgetConfig(this.storyInfoView), true)
    }
}
