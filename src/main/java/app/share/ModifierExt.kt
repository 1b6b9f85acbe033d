/*
 * Click modifiers for Compose: one that shows no indication, and one that drops repeated taps.
 */
package app.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableWithoutIndicator(onClick: () -> Unit) = composed {
    clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = onClick)
}

/**
 * Click handling that drops taps coming less than [debounceMillis] after the last accepted one.
 */
fun Modifier.clickableWithDebounce(debounceMillis: Long = 1000L, onClick: () -> Unit) = composed {
    // The remembered array keeps the last accepted time across recompositions, and because it
    // starts at zero the first tap always passes. With the default 1000 ms, taps at t, t+600 and
    // t+1000 run onClick twice.
    val lastClickTime = remember { longArrayOf(0L) }
    clickable {
        val now = System.currentTimeMillis()
        if (now - lastClickTime[0] >= debounceMillis) {
            lastClickTime[0] = now
            onClick()
        }
    }
}
