/*
 * Hides the parent sensitive-content layout, then has the info view recompute its sensitive
 * visibility.
 */
package app.feed.story

import app.share.hideView
import com.android.zero.feed.presentation.views.StoryInfoView

class HideParentSensitiveLayout(private val infoView: StoryInfoView) : Function0<Unit> {
    override fun invoke() {
        infoView.binding.parentSensitiveLL.hideView()
        infoView.updateSensitiveVisibility()
    }

}
