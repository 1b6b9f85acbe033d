/*
 * Builds an AddCommentArgument from the box's post id and the media post's user data, leaving the
 * other fields false or null, and passes it to the view model's editComment.
 */
package app.comment

import com.android.zero.customview.views.DirectCommentBox
import com.android.zero.feed.domain.data.AddCommentArgument

class AddCommentTask(val commentBox: DirectCommentBox) : () -> Unit {
    override fun invoke() {
        val argument = AddCommentArgument(
            false,
            commentBox.postId,
            null,
            null,
            commentBox.mediaPost?.userData,
            null,
            null,
            false
        )
        commentBox.viewModel?.editComment(argument)

    }
}
