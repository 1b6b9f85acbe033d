/*
 * Draws a filled half-ellipse whose flat side lies along the top edge of the draw area.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

object HalfCircleCanvas : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val arcWidth = drawScope.size.width
        val arcHeight = drawScope.size.height
        val color = Color(0xFFA20000)
        // The oval is twice as tall as the area and starts one height above it, so its centre sits
        // on the top edge; for 100×40 it spans y −40..40 and the 0–180° sweep fills 0..40.
        val size = Size(arcWidth, 2f * arcHeight)
        val arcTop = -arcHeight
        drawScope.drawArc(color = color, startAngle = 0f, sweepAngle = 180f, useCenter = false, topLeft = Offset(0f, arcTop), size = size)
    }
}
