package app.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Click handling with indication turned off, so no ripple or highlight is drawn on press.
 */
fun Modifier.clickableWithoutIndicator(onClick: () -> Unit) = composed {
    clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = onClick)
}
