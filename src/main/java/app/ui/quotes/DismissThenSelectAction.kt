/*
 * Click handler that calls setFfmpegOccupied(false), runs the optional onDismiss, then passes item
 * to onSelect, in that order.
 */
package app.ui.quotes

import app.share.setFfmpegOccupied
import com.android.zero.feed.data.models.MediaItem

class DismissThenSelectAction(
    private val onDismiss: (() -> Unit)?,
    private val onSelect: (MediaItem) -> Unit,
    private val item: MediaItem
) : () -> Unit {
    override fun invoke() {
        setFfmpegOccupied(false)
        onDismiss?.invoke()
        onSelect(item)
    }
}
