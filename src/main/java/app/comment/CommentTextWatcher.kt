/*
 * Toggles the comment bar's buttons as the text changes. Only the final text matters, so both
 * pre-change callbacks are empty.
 */
package app.comment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.android.zero.customview.views.DirectCommentBox

class CommentTextWatcher(val commentBox: DirectCommentBox) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // Text is trimmed first, so whitespace-only input such as "   " counts as empty: the send
        // button hides and the gallery shows.
        if (editable.toString().trim().isNotEmpty()) {
            commentBox.binding.sendButton.visibility = View.VISIBLE
            commentBox.binding.gallery.visibility = View.GONE
        } else {
            commentBox.binding.sendButton.visibility = View.GONE
            commentBox.binding.gallery.visibility = View.VISIBLE
        }
    }
}
