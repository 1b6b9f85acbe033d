/*
 * Builds a Modifier whose content moves sideways over time. Each use site remembers an Animatable
 * that starts at 0 and a toStart state that starts at 1f, hands both to OscillateHorizontallyLoop
 * along with amplitude and period, and applies the animated value as an x offset.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

// Shifts the modifier horizontally by an animated offset
private class OscillateHorizontalModifier(
    private val amplitude: Float,
    private val period: Int
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        // composed gives every modified element its own remembered Animatable and loop.
        return modifier.composed{
            val xOffset = remember { Animatable(0f) }
            val toStart = remember { mutableStateOf(1f) }

            // The Unit key starts the loop once on entering composition and cancels it on leaving.
            LaunchedEffect(Unit) {
                OscillateHorizontallyLoop(xOffset, amplitude, period, toStart)
            }

            // The raw float is used directly as dp, and reading it here recomposes on each change.
            this.offset(x = xOffset.value.dp, y = 0.dp)
        }
    }
}
