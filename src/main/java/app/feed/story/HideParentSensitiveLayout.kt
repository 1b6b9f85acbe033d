package app.feed.story

import app.share.ViewUtils
import com.android.zero.feed.presentation.views.StoryInfoView

class HideParentSensitiveLayout(private val infoView: StoryInfoView) : Function0<Unit> {
    override fun invoke() {
        // Hides parentSensitiveLL first, then updateSensitiveVisibility resyncs the view.
        ViewUtils.hideView(infoView.binding.parentSensitiveLL)
        infoView.updateSensitiveVisibility()
    }

}
