/*
 * Inserts each media view the adapter binds into mediaViews at its page position. A position past
 * the list size makes add throw, and that exception is only reported.
 */
package app.feed

import app.helpers.reportException
import com.android.zero.creation.ui.SingleMediaView

internal class MediaViewAddListener internal constructor(
    private val widget: ShortPostView,
) : ShortPageAdapter.MediaBoundListener {
    override fun onMediaBound(
        mediaView: SingleMediaView,
        position: Int,
    ) {
        try {
            widget.mediaViews.add(position, mediaView)
        } catch (e: Exception) {
            e.reportException()
        }
    }
}
