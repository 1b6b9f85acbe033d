/*
 * Suspends forever, sliding offset linearly to plus or minus amplitude over duration milliseconds,
 * and flips direction after each leg.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun OscillateHorizontallyLoop(
    offset: Animatable<Float, AnimationVector1D>,
    amplitude: Float,
    duration: Int,
    direction: MutableState<Float>
): Nothing {
    while (true) {
        // Example: with amplitude 10 and direction 1 the target is 10; after the flip to -1 the
        // next leg targets -10.
        val target = if (direction.value > 0f) amplitude else -amplitude
        offset.animateTo(
            targetValue = target,
            animationSpec = tween(durationMillis = duration, delayMillis = 0, easing = LinearEasing)
        )
        direction.value *= -1
    }
}
