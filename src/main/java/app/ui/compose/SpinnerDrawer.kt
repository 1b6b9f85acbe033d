/*
 * Draws a ring of eight evenly spaced, round-capped red arcs across the whole draw area, for use
 * as a Canvas onDraw lambda. invoke keeps no state, so one shared instance can serve every canvas.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class SpinnerDrawer : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope): Unit = with(scope) {
        val spinnerCount = 8
        val segments = 360f / spinnerCount
        val gap = 20f
        // Each 45° slot holds a 25° arc followed by a 20° gap, so arc 3 starts at 135°.
        val sweep = segments - gap
        val strokeWidth = 4.dp.toPx()

        // Evenly spaced arcs around the circle, each followed by a gap
        repeat(spinnerCount) {
            drawArc(
                color = Color.Red,
                startAngle = (sweep + gap) * it,
                sweepAngle = sweep,
                useCenter = false,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )
        }
    }

    companion object {
        val instance: SpinnerDrawer = SpinnerDrawer()
    }
}
