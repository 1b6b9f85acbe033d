package app.cards

import android.animation.Animator
import androidx.core.content.ContextCompat
import app.share.getColorRes
import com.android.zero.R
import com.android.zero.common.views.LikeCustomView

class LikeAnimationListener(val view: LikeCustomView) :
    Animator.AnimatorListener {

    /**
     * The animation runs only on a liked item: sets the filled (liked) icon and colours the
     * count, then tells the listener to stop.
     */
    override fun onAnimationEnd(animation: Animator) {

        view.binding.likeImage.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                if (view.isSupportMode)
                    view.supportFilledIcon
                else
                    view.selectedLikeIcon
            )
        )
        view.binding.likeText.setTextColor(view.getColorRes(R.color.color_CC1742))

        view.listener?.stopAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(p0: Animator) {}
    override fun onAnimationRepeat(p0: Animator) {}
}
