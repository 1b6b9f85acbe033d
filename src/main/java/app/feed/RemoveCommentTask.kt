/*
 * Drops the last entry of the post's comment list, rebinds the comment preview from the updated
 * config, and shows the unable-to-add-comment toast.
 */
package app.feed

import app.helpers.showToast
import com.android.zero.R

internal class RemoveCommentTask(private val widget: ShortPostView) {

    fun run() {
        widget.widgetConfig
            .mediaPostWidgetDataConfig
            .data
            ?.commentData
            ?.data
            ?.let { it.removeAt(it.size - 1) }
        widget.bindComments(widget.widgetConfig)
        widget.context.showToast(widget.context.getString(R.string.unable_to_add_comment))
    }

}
