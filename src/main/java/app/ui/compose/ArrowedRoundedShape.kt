/*
 * Builds a Compose outline shaped as a rounded rectangle with a triangular arrow sticking out of
 * one edge. createOutline turns the Dp corner radius and arrow size into pixels. It then traces
 * one path clockwise from the top-left corner, going along each edge and round each corner arc. On
 * the edge that matches arrowSide it adds the arrow's three points, with START and END placed left
 * or right by the layout direction.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class ArrowedRoundedShape(
    private val cornerRadius: Dp,
    private val arrowSize: Dp,
    private val arrowSide: Edge
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The corner arcs are drawn in boxes 2 * roundPx wide, so this value acts as the radius;
        // for example 8.dp at density 2 gives 16px, and each arc sits in a 32px square.
        val roundPx = with(density)  {
            cornerRadius.toPx()
        }
        val arrowPx = with(density) {
            arrowSize.toPx()
        }

        val path = Path().apply {
            reset()

            arcTo(
                Rect(0f,0f, roundPx * 2f, roundPx * 2f),
                180f, 90f, false
            )
            // The arrow base is arrowPx wide and centred on the edge, and its tip lies outside the
            // shape's size; for example width 200 and arrowPx 20 give a base from x 90 to 110 and
            // a tip at (100, -20).
            if (arrowSide == Edge.TOP) {
                lineTo(size.width * .5f - arrowPx * .5f, 0f)
                lineTo(size.width * .5f, -arrowPx)
                lineTo(size.width * .5f + arrowPx * .5f, 0f)
            }

            lineTo(size.width - roundPx * 2f, 0f)
            arcTo(
                Rect(size.width - roundPx * 2f, 0f, size.width, roundPx * 2f),
                270f, 90f, false
            )

            // The right edge takes the arrow for END in left-to-right layouts and for START in
            // right-to-left layouts, so START and END follow the reading direction.
            if (
                arrowSide == Edge.END && layoutDirection == LayoutDirection.Ltr ||
                arrowSide == Edge.START && layoutDirection == LayoutDirection.Rtl
            ) {
                lineTo(size.width, size.height * .5f - arrowPx * .5f)
                lineTo(size.width + arrowPx, size.height * .5f)
                lineTo(size.width, size.height * .5f + arrowPx * .5f)
            }

            lineTo(size.width, size.height - roundPx * 2f)
            arcTo(
                Rect(size.width - roundPx * 2f, size.height - roundPx * 2f, size.width, size.height),
                0f, 90f, false
            )

            if (
                arrowSide == Edge.BOTTOM
            ) {
                // The bottom edge is traced right to left, so the arrow points go from the larger
                // x to the smaller x.
                lineTo(size.width * .5f + arrowPx *.5f, size.height)
                lineTo(size.width * .5f, size.height + arrowPx)
                lineTo(size.width * .5f - arrowPx * .5f, size.height)
            }

            lineTo(roundPx * 2f, size.height)
            arcTo(
                Rect(0f, size.height - roundPx * 2f, roundPx * 2f, size.height),
                90f, 90f, false
            )

            // This mirrors the right-edge test, so the left edge takes START in left-to-right
            // layouts and END in right-to-left layouts.
            if (
                arrowSide == Edge.START && layoutDirection == LayoutDirection.Ltr ||
                arrowSide == Edge.END && layoutDirection == LayoutDirection.Rtl
            ) {
                lineTo(0f, size.height * .5f + arrowPx *.5f)
                lineTo(-arrowPx, size.height * .5f)
                lineTo(0f, size.height * .5f - arrowPx * .5f)
            }

            lineTo(0f, roundPx)
        }
        // A generic outline is used because the arrow makes the path something other than a plain
        // or rounded rectangle.
        return Outline.Generic(path)
    }
}
