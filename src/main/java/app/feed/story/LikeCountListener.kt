package app.feed.story

import app.share.TextSpanUtils
import app.share.ViewUtils
import com.android.zero.R
import com.android.zero.common.views.LikeCustomView
import com.android.zero.feed.presentation.views.StoryInfoView

class LikeCountListener(private val infoView: StoryInfoView) : LikeCustomView.LikeCallback {
    override fun onLikeCountChanged(likeCount: Long) {
        // A zero count hides both the count text and its separator.
        if (likeCount == 0L) {
            ViewUtils.hideView(infoView.binding.likeCountText)
            ViewUtils.hideView(infoView.binding.seenLikeSeperator)
        } else {
            ViewUtils.makeVisible(infoView.binding.likeCountText)
            ViewUtils.makeVisible(infoView.binding.seenLikeSeperator)
            // Only the digits are bolded: a count of 12 gives "12 " plus the label, bolding its
            // first 2 characters.
            TextSpanUtils.boldPrefix(
                infoView.binding.likeCountText,
                likeCount.toString() + " " + infoView.resources.getString(R.string.like_nuetral),
                likeCount.toString().length
            )
        }
    }

    override fun playLikeAnimation() {
        ViewUtils.makeVisible(infoView.binding.lottineAnimation)
        infoView.binding.lottineAnimation.playAnimation()
    }

    override fun stopAnimation() {
        // Only hides the view; the animation is not stopped here.
        ViewUtils.hideView(infoView.binding.lottineAnimation)
    }
}
