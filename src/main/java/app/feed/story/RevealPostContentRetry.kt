/*
 * Reveals post content through updatePostState with reveal true and isRetry false, as
 * RevealPostContent does.
 */
package app.feed.story

import com.android.zero.feed.presentation.views.StoryInfoView

class RevealPostContentRetry(private val infoView: StoryInfoView) : Function0<Unit> {
    override fun invoke() {
            infoView.updatePostState(true, false, infoView.widgetConfig)
    }
}
