package app.feed

import app.helpers.AppHelpers
import com.android.zero.R

internal class RemoveCommentTask(private val widget: ShortPostView) {

    fun run() {
        // Removes the last comment, then rebinds so the list shows it before the failure toast.
        widget.widgetConfig
            .mediaPostWidgetDataConfig
            .data
            ?.commentData
            ?.data
            ?.let { it.removeAt(it.size - 1) }
        widget.bindComments(widget.widgetConfig)
        AppHelpers.showToast(widget.context, widget.context.getString(R.string.unable_to_add_comment))
    }

}
