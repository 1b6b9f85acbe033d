/*
 * Shares one lazy-row item lambda that draws a shimmer placeholder and ignores the item index.
 */
package app.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object GlobalLazyRowSingletons {
	val itemContent: @Composable (LazyItemScope.(Int) -> Unit) = {
		ShimmerItem()
	}
}
