/*
 * Turns a tapped suggestion index into the matching emojiList comment and sends it through
 * updateCommentsAsync as an optimized comment, so no sheet opens.
 */
package app.feed

import app.feed.listeners.CommentSuggestionCallback
import com.android.zero.viewmodels.CommentSuggestionViewModel

internal class EmojiSuggestionListener (
    private val widget: ShortPostView,
) : CommentSuggestionCallback {
    override fun onSuggestionClicked(message: Int) {
        widget.updateCommentsAsync(
            CommentSuggestionViewModel.emojiList[message].comment,
            true,
        )
    }
}
