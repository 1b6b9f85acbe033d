/*
 * Draws a white text label styled with mediumTextStyle(12.sp) inside an AnimatedVisibility content
 * scope. alpha(1f) keeps it fully opaque, so its appearance depends on the enclosing animation.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.sp
import app.theme.mediumTextStyle

@Composable
fun AnimatedVisibilityScope.WhatsAppShareLabel(
    text: String,
) {
    Text(
        text = text,
        modifier = Modifier.alpha(1f),
        color = androidx.compose.ui.graphics.Color.White,
        style = mediumTextStyle(12.sp)
    )
}
