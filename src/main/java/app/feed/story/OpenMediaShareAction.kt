/*
 * Shows the poll share sheet of the given story view when invoked.
 */
package app.feed.story

import com.android.zero.feed.presentation.views.StoryInfoView

class OpenMediaShareAction(
    private val storyView: StoryInfoView
) : () -> Unit {
    override fun invoke() {
        storyView.mediaShareImpl.showPollShareSheet()
    }
}
