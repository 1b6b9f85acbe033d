package app.feed

import app.share.UiUtils
import com.android.zero.common.views.LikeCustomView

internal class LikeCountListener(
    private val widget: ShortPostView,
) : LikeCustomView.LikeCallback {
    override fun stopAnimation() {
    }

    override fun onUnlike() {
    }

    override fun onLikeCountChanged(likeCount: Long) {
        widget.binding.q.text = likeCount.toString()
        // A zero count hides the label; the text is set first so it is current when shown again.
        if (likeCount == 0L) {
            UiUtils.hideView(widget.binding.q)
        } else {
            UiUtils.makeVisible(widget.binding.q)
        }
    }
}
