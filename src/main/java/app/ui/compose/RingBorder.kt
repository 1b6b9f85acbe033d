package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Adds a stroke of strokeWidthDp around modifier, with corners of shapeRadius dp. A radius of at
 * least half the side draws a full circle.
 */
fun ringBorder(shapeRadius: Float, modifier: Modifier, strokeWidthDp: Dp, color: Color): Modifier =
    modifier.border(strokeWidthDp, color, RoundedCornerShape(shapeRadius.dp))
