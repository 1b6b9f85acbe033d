package app.feed.story

import app.share.ViewUtils
import com.android.zero.feed.presentation.views.StoryInfoView

class HideSensitiveLayout(private val infoView: StoryInfoView) : Function0<Unit> {
    override fun invoke() {
        // Hides sensitiveLL first, then updateSensitiveVisibility resyncs the view.
        ViewUtils.hideView(infoView.binding.sensitiveLL)
        infoView.updateSensitiveVisibility()
    }

}
