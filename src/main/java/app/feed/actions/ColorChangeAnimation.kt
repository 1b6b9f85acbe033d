package app.feed.actions

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View

/**
 * Fades [view]'s background colour from [colorFrom] to [colorTo] over 500 ms, the gap the
 * highlight in CommentWidgetView leaves between its two fades.
 */
fun colorChangeAnimation(view: View, colorFrom: Int, colorTo: Int) {
    val animator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
    animator.duration = 500
    animator.addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
    animator.start()
}
