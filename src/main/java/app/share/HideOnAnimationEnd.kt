/*
 * Listens to an animator and sets the given view to GONE once the animation ends; start, cancel
 * and repeat callbacks do nothing.
 */
package app.share

import android.animation.Animator
import android.view.View

class HideOnAnimationEnd(
    private val view: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Do nothing
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation also
     * hides the view.
     */
    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
        // Do nothing
    }

    override fun onAnimationRepeat(animator: Animator) {
        // Do nothing
    }
}
