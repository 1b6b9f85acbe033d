package app.comment

import app.helpers.showShortToast
import com.android.zero.R
import com.android.zero.customview.views.DirectCommentBox

/**
 * Shows a short toast with the unable-to-add-comment string, using the comment box's context.
 */
class UnableToAddCommentCoroutine(val commentBox: DirectCommentBox) {
    fun showError() {
        commentBox.context.showShortToast(commentBox.context.getString(R.string.unable_to_add_comment))
    }
}
