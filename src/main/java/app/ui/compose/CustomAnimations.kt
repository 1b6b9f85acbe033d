/*
 * Provides a composable that returns an opacity value pulsing without end between two bounds,
 * usable for a blinking or breathing effect.
 */
package app.ui.compose

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun alphaAnimation(
    initialAlpha: Float = 0.1f,
    targetAlpha: Float = 1f,
): Float {
    val alpha = remember { mutableStateOf(0.1f) }

    //infinite transition
    val infiniteTransition = rememberInfiniteTransition(label = "live")
    // Each leg takes 1000 ms and Reverse plays it back, so a full pulse from initialAlpha to
    // targetAlpha and back lasts 2000 ms.
    val animationSpec = infiniteRepeatable<Float>(
        animation = tween(1000),
        repeatMode = RepeatMode.Reverse
    )

    // The animated value is read on each recomposition and copied into the remembered state, so
    // the returned float follows the transition.
    alpha.value = infiniteTransition.animateFloat(
        initialValue = initialAlpha,
        targetValue = targetAlpha,
        animationSpec = animationSpec,
        label = "live"
    ).value

    return alpha.value
}
