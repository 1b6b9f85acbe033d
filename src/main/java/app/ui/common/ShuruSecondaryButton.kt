/*
 * Makes an outlined variant of ShuruButton by adding a border and a clip to the caller's modifier,
 * with both sharing one rounded shape. By default it has a white fill, a 1 dp black outline and 8
 * dp corners.
 */
package app.ui.common

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ShuruSecondaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    color: Color = Color.White,
    borderColor: Color = Color.Black,
    borderWidth: Dp = 1.dp,
    cornerRadius: Dp = 8.dp,
    content: @Composable () -> Unit
) {
    val shape = RoundedCornerShape(cornerRadius)

    // The border and the clip use the same shape, so the outline and the clipped corners line up.
    // The border comes before the clip, so the clip does not cut the outline.
    ShuruButton(
        onClick = onClick,
        modifier = modifier
            .border(
                width = borderWidth,
                color = borderColor,
                shape = shape
            )
            .clip(shape),
        color = color,
        children = content
    )
}
