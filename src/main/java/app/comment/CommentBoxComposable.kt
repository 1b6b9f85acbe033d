/*
 * Renders the comment text field with the box's suggestions and an action that writes a chosen
 * string into the comment input.
 */
package app.comment

import androidx.compose.runtime.Composable
import app.ui.compose.CommentTextField
import com.android.zero.customview.views.DirectCommentBox

class CommentBoxComposable(val commentBox: DirectCommentBox) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CommentTextField(commentBox.suggestions, SetCommentTextAction(commentBox))
    }
}
