/*
 * A composable that only forwards count to Placeholder.
 */
package app.ui.common

import androidx.compose.runtime.Composable

@Composable
fun carouselPreviewUpdate(count: Int) {
    Placeholder(count)
}
