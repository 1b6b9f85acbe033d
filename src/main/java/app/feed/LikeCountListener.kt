/*
 * Mirrors like-count updates from the like button into the likeCount text, and hides that text at
 * zero. For example, 0 hides the text and 3 shows "3". The other two callbacks do nothing.
 */
package app.feed

import app.share.hideView
import app.share.makeVisible
import com.android.zero.common.views.LikeCustomView

internal class LikeCountListener(
    private val widget: ShortPostView,
) : LikeCustomView.ProfileRing {
    override fun stopAnimation() {
    }

    override fun onLiked() {
    }

    override fun onCountUpdated(likeCount: Long) {
        widget.binding.likeCount.text = likeCount.toString()
        if (likeCount == 0L) {
            widget.binding.likeCount.hideView()
        } else {
            widget.binding.likeCount.makeVisible()
        }
    }
}
