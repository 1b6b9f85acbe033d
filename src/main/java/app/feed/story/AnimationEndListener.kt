/*
 * Animator listener for the emoji animation: when it ends, the emoji view is hidden, comments are
 * rendered with the given config, and alpha and translationY are reset to zero.
 */
package app.feed.story

import android.animation.Animator
import app.share.hideView
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.feed.presentation.views.StoryInfoView

class AnimationEndListener(
    private val view: StoryInfoView,
    private val config: VerMediaPostWidgetViewConfig?
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.binding.emojiAnimation.hideView()
        view.renderComments(config)
        view.binding.emojiAnimation.alpha = 0f
        view.binding.emojiAnimation.translationY = 0f
    }

    /**
     * Cancelling an Animator also calls onAnimationEnd, so the cleanup there still runs.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
