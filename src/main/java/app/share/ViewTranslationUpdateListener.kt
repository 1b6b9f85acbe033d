/*
 * Moves a view vertically as an animator runs, copying each animated Float value into its
 * translationY.
 */
package app.share

import android.animation.ValueAnimator
import android.view.View

internal class ViewTranslationUpdateListener(private val view: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val translation = animation.animatedValue as Float
        view.translationY = translation
    }
}
