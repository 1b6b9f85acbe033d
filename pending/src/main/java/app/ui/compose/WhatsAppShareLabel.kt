package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.sp
import app.theme.mediumTextStyle

/**
 * Content for an `AnimatedVisibility` block that shows the label as white 12 sp text.
 */
class WhatsAppShareLabel(
    private val text: String,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int,
    ) {
        // An alpha of `1f` draws the text fully opaque.
        Text(
            text = text,
            modifier = Modifier.alpha(1f),
            color = androidx.compose.ui.graphics.Color.White,
            style = mediumTextStyle(12.sp)
        )
    }
}
