/*
 * Reveals the post content by calling updatePostState with reveal true and no retry.
 */
package app.feed.story

import com.android.zero.feed.presentation.views.StoryInfoView

class RevealPostContent(private val infoView: StoryInfoView) : Function0<Unit> {
    override fun invoke() {
        infoView.updatePostState(true, false, infoView.widgetConfig)
    }
}
