package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Passes every argument straight to ShuruButton, with black as the default fill.
 */
@Composable
fun ShuruPrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    color: Color = Color.Black,
    content: @Composable () -> Unit
                   ) {
    ShuruButton(
        onClick = onClick,
        modifier = modifier,
        color = color,
        children = content
    )
}
