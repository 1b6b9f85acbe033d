/*
 * Reports a comment post result to the box. On failure it also launches a main-scope coroutine
 * that shows the error toast.
 */
package app.comment

import com.android.zero.customview.views.DirectCommentBox
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CommentPostedCallback(val commentBox: DirectCommentBox) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (!result) {
            commentBox.onCommentResult(false)
            MainScope().launch {
                UnableToAddCommentCoroutine(commentBox).showError()
            }
        } else {
            commentBox.onCommentResult(true)
        }
    }
}
