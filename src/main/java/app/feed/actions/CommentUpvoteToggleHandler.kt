/*
 * Callback that takes a success flag and, only when it is true, refreshes the widget's reaction
 * counts, passing the "upvote" reaction type.
 */
package app.feed.actions

import com.android.zero.feed.domain.data.CommentWidgetViewConfig

class CommentUpvoteToggleHandler(
    val feedActionView: CommentWidgetView,
    val widgetConfig: CommentWidgetViewConfig
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            CommentWidgetView.updateReactionCounts(feedActionView, widgetConfig, "upvote")
        }
    }
}
