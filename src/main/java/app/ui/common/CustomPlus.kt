/*
 * Draws a plus sign as two gradient bars crossed at the centre of a square box. Both bars use the
 * same start and end colour resources, but the horizontal bar blends left to right and the
 * vertical bar top to bottom. Each bar's corner radius equals its thickness, and Compose limits
 * that radius to half the bar's short side, so the bar ends come out fully rounded.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.android.zero.R

/**
 * With the defaults, a 14 dp square holds two bars 14 dp long and 3 dp thick, both in the app
 * primary colour, so the gradient looks flat.
 */
@Composable
fun CustomPlus(
    modifier: Modifier = Modifier,
    size: Dp = 14.dp,
    barThickness: Dp = 3.dp,
    startColorRes: Int = R.color.app_primary_color,
    endColorRes: Int = R.color.app_primary_color,
) {
    // The outer size sets the bar length, because one bar fills the width and the other the
    // height, while thickness is set on its own and does not scale with size.
    Box(modifier = modifier.size(size)) {
        // Horizontal bar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(barThickness)
                .align(Alignment.Center)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            colorResource(startColorRes),
                            colorResource(endColorRes)
                        )
                    ),
                    shape = RoundedCornerShape(barThickness)
                )
        )

        // Vertical bar
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(barThickness)
                .align(Alignment.Center)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(startColorRes),
                            colorResource(endColorRes)
                        )
                    ),
                    shape = RoundedCornerShape(barThickness)
                )
        )
    }
}
