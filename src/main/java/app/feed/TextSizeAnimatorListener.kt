/*
 * Copies each animated value, which must be a Float, into the emoji animation view's text size.
 */
package app.feed

import android.animation.ValueAnimator

internal class TextSizeAnimatorListener internal constructor(
    private val widget: ShortPostView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val textSize = animation.animatedValue as Float
        widget.binding.emojiAnimation.textSize = textSize
    }
}
