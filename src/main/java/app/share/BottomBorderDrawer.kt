/*
 * Paints one horizontal line along the bottom edge of the draw area, and is used as a drawBehind
 * lambda.
 */
package app.share

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws a horizontal line at the bottom of the composable area. */
internal class BottomBorderDrawer(
    private val strokeWidth: Float,
    private val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val width = drawScope.size.width
        val height = drawScope.size.height
        with(drawScope) {
            // Centering the line half a stroke above the bottom keeps the whole stroke inside the
            // bounds; height 100 with stroke 4 puts it at y 98.
            drawLine(
                color = color,
                start = Offset(0f, height - strokeWidth / 2f),
                end = Offset(width, height - strokeWidth / 2f),
                strokeWidth = strokeWidth
            )
        }
    }
}
