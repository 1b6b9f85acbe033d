/*
 * Hides the sensitive-content layout and then asks the info view to refresh its sensitive-content
 * visibility.
 */
package app.feed.story

import app.share.hideView
import com.android.zero.feed.presentation.views.StoryInfoView

class HideSensitiveLayout(private val infoView: StoryInfoView) : Function0<Unit> {
    override fun invoke() {
        infoView.binding.sensitiveLL.hideView()
        infoView.updateSensitiveVisibility()
    }

}
