/*
 * Used as a content draw lambda, it paints a brush-filled circle rotated about the center by the
 * current angle, blended SrcIn so it shows only where pixels already exist, then draws the content
 * on top.
 */
package app.share

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Draws a circle of [brush] rotated by [angleState] with SrcIn blending, then draws the content. */
internal class RotatingBrushDrawer(
    private val angleState: State<Float>,
    private val brush: Brush
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        val degree = angleState.value
        val center = drawScope.center
        val yellowDrawScope = drawScope.drawContext
        val size = yellowDrawScope.size
        // The save/restore pair limits the rotation to the circle, so drawContent below is not
        // rotated.
        yellowDrawScope.canvas.save()
        yellowDrawScope.transform.rotate(degree, center)
        with(drawScope) { drawCircle(brush = brush, radius = this.size.width, blendMode = BlendMode.SrcIn) }
        yellowDrawScope.canvas.restore()
        yellowDrawScope.size = size
        drawScope.drawContent()
    }
}
