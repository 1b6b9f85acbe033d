/*
 * Loading placeholder background whose diagonal gray gradient slides continuously. It is built per
 * use site through composed, so each one owns its own transition.
 */
package app.share

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

fun Modifier.shimmerEffect(): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "")
    // The value runs from 0 to 1000 in 1000 ms at constant speed and then jumps back to 0, so the
    // band moves 1 px per ms.
    val translateAnimation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = ""
    )
    // The gradient spans 300 px along the diagonal from the animated point, for example (500,500)
    // to (800,800) at 500 ms. Outside it, the default clamp mode fills with the end color.
    background(
        brush = Brush.linearGradient(
            colors = listOf(
                Color.LightGray.copy(alpha = 0.9f),
                Color.Gray.copy(alpha = 0.3f),
                Color.LightGray.copy(alpha = 0.9f)
            ),
            start = Offset(x = translateAnimation, y = translateAnimation),
            end = Offset(x = translateAnimation + 300f, y = translateAnimation + 300f),
        ),
    )
}
