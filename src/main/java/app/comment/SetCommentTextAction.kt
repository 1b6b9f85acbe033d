/*
 * Replaces the comment input's text, moves the cursor after its last character and focuses the
 * field.
 */
package app.comment

import com.android.zero.customview.views.DirectCommentBox

class SetCommentTextAction(val commentBox: DirectCommentBox) : (String) -> Unit {
    override fun invoke(string: String) {
        commentBox.binding.commentET.setText(string)
        commentBox.binding.commentET.setSelection(string.length)
        commentBox.binding.commentET.requestFocus()
    }
}
