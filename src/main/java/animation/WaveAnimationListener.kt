/*
 * Sways a view horizontally by 20·sin(2π·value) pixels, so each unit of the animated value is one
 * full wave; for example, 0.25 gives 20 px.
 */
package animation

import android.animation.ValueAnimator
import android.view.View
import kotlin.math.sin

class WaveAnimationListener(
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val angle = animation.animatedValue as Float
        val value = sin(angle * Math.PI * 2).toFloat()
        view.translationX = value * 20f
    }
}
