/*
 * Acts only when the animation ends. The view becomes invisible, its vertical offset returns to
 * zero, and comments are then bound for the given config.
 */
package app.feed

import android.animation.Animator
import android.view.View
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import app.share.makeInvisible

class WidgetAnimationListener(
    val view: View,
    val fragment: ShortPostView,
    val config: VerMediaPostWidgetViewConfig
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.makeInvisible()
        // Clearing the offset returns the hidden view to its layout position.
        view.translationY = 0F
        fragment.bindComments(config)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
