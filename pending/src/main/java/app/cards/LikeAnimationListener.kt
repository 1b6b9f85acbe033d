package app.cards

import android.animation.Animator
import androidx.core.content.ContextCompat
import app.share.getColorRes
import com.android.zero.R
import com.android.zero.common.views.LikeCustomView

class LikeAnimationListener(val view: LikeCustomView) :
    Animator.AnimatorListener {

    /**
     * Sets the icon to match the final isLiked state and colours the count, then tells the
     * callback to stop.
     */
    override fun onAnimationEnd(animation: Animator) {

        view.binding.likeIcon.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                if (view.isLiked)
                    view.likedDrawableRes
                else
                    view.unlikedDrawableRes
            )
        )
        // The count colour is the same whether liked or unliked.
        view.binding.likeCountText.setTextColor(view.getColorRes(R.color.color_CC1742))

        view.callback?.stopAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(p0: Animator) {}
    override fun onAnimationRepeat(p0: Animator) {}
}
