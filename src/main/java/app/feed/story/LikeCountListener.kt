/*
 * Reacts to like-count updates and like events from a like view: shows or hides the count text and
 * separator, and drives the like animation.
 */
package app.feed.story

import app.share.boldPrefix
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R
import com.android.zero.common.views.LikeCustomView
import com.android.zero.feed.presentation.views.StoryInfoView

class LikeCountListener(private val infoView: StoryInfoView) : LikeCustomView.ProfileRing {
    override fun onCountUpdated(likeCount: Long) {
        // Zero likes hides both the count and its separator.
        if (likeCount == 0L) {
            infoView.binding.likeCountText.hideView()
            infoView.binding.seenLikeSeperator.hideView()
        } else {
            infoView.binding.likeCountText.makeVisible()
            infoView.binding.seenLikeSeperator.makeVisible()
            // The second argument is the number's digit count, e.g. 2 for 12 likes, matching the
            // part before the space.
            infoView.binding.likeCountText.boldPrefix(likeCount.toString() + " " + infoView.resources.getString(R.string.like_nuetral),
                likeCount.toString().length
            )
        }
    }

    override fun onLiked() {
        infoView.binding.lottineAnimation.makeVisible()
        infoView.binding.lottineAnimation.playAnimation()
    }

    /**
     * Only hides the animation view; playback itself is not stopped here.
     */
    override fun stopAnimation() {
        infoView.binding.lottineAnimation.hideView()
    }
}
