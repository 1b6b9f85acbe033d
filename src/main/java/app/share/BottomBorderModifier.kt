package app.share

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Compose [Modifier] that draws a horizontal line at the bottom of the composable.
 *
 * @param color Color of the border line.
 * @param strokeWidth Thickness of the line.
 * @return A [Modifier] that draws the border during the draw phase.
 */
fun Modifier.bottomBorder(color: Color, strokeWidth: Dp): Modifier = composed {
    val density = LocalDensity.current
    // Converted with the current density, so the stroke keeps its Dp thickness on every screen.
    val px = with(density) { strokeWidth.toPx() }
    // Keyed on px and color, so a new drawer is built only when they change, not on every
    // recomposition.
    val drawer = remember(px, color) { BottomBorderDrawer(px, color) }
    Modifier.drawBehind(drawer)
}
