package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Click-throttling helpers for the creation tiles.
 */
object TitleUtils {

    /** Time of the last accepted click, in milliseconds; 0 until the first click. */
    class ClickTimestamp {
        var timestamp: Long = 0L
    }

    /** One holder per call site, kept across recompositions. */
    @Composable
    fun rememberClickTimestamp(): ClickTimestamp = remember { ClickTimestamp() }
}
