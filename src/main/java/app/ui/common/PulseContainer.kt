/*
 * Wraps content in a Box whose drawn scale pulses endlessly between 1 and maxScale while it stays
 * in composition.
 */
package app.ui.common

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

@Composable
fun PulseContainer(maxScale: Float = 1.2f, content: @Composable () -> Unit) {
    val infiniteTransition = rememberInfiniteTransition()
    // Each leg takes 1000 ms, and Reverse runs it back down, so the default swings 1.0→1.2→1.0
    // every 2000 ms.
    val pulse by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = maxScale,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    // Scale only changes drawing, not measured size, so growth can overlap neighbouring content.
    Box(modifier = Modifier.scale(pulse)) {
        content()
    }
}
