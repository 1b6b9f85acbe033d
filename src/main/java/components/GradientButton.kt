/*
 * Draws a clickable gradient pill around caller-supplied content, reusing one shape for both the
 * clip and the fill.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Pill-shaped button filled with a left-to-right gradient from [startBg] to [endBg]. It wraps
 * [content], centred, and is never taller than [height].
 */
@Composable
fun GradientButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    startBg: Color,
    endBg: Color,
    height: Dp,
    content: @Composable () -> Unit
) {
    // A 50 percent corner is half the shorter side, so both ends are full semicircles at any size.
    val shape = RoundedCornerShape(50)
    // clip comes before clickable, so the press ripple is cut to the pill instead of a rectangle;
    // heightIn sets only a maximum, so a short content keeps the button short.
    Row(
        modifier = modifier
            .heightIn(max = height)
            .clip(shape)
            .background(Brush.horizontalGradient(listOf(startBg, endBg)), shape)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}
