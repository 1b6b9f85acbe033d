/*
 * Shows a share label as white medium 12sp text whose opacity follows an alpha State, drawn inside
 * an AnimatedVisibility content scope. Because alphaState.value is read inside Content, the text
 * recomposes each time the alpha changes, which lets the label fade in step with the animation.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.theme.mediumTextStyle

internal class ShareLabelContent(private val text: String, changedFlags: Int, alpha: State<Float>) {
    private val alphaState = alpha
    private val changedFlags = changedFlags

    @Composable
    fun AnimatedVisibilityScope.Content() {
        Text(
            text = text,
            modifier = Modifier
                .alpha(alpha = alphaState.value),
            color = Color.White, style = mediumTextStyle(12.sp)
        )
    }

}
