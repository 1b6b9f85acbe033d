/*
 * Removes the last entry from the post's comment data, re-renders the comments from the same
 * widget config and shows the "unable to add comment" toast.
 */
package app.feed.story

import app.helpers.showToast
import com.android.zero.R
import com.android.zero.feed.presentation.views.StoryInfoView

internal class RemoveCommentSuspendLambda(
    private val storyInfoView: StoryInfoView,
) : () -> Unit {
    override fun invoke() {
        val newComments = storyInfoView.widgetConfig
            .mediaPostWidgetDataConfig.data?.commentData?.data
        // When the list is null or empty, nothing is removed, re-rendered or shown. With 3
        // comments, index 2 is removed.
        if (!newComments.isNullOrEmpty()) {
            newComments.removeAt(newComments.size - 1)
            storyInfoView.renderComments(storyInfoView.widgetConfig)
            storyInfoView.context.showToast(storyInfoView.context.getString(R.string.unable_to_add_comment), )
        }
    }
}
