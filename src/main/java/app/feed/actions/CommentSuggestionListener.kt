/*
 * Posts a suggested comment when one is tapped, using the tapped index to pick its text from the
 * shared emoji list and ignoring the post's result.
 */
package app.feed.actions

import app.feed.listeners.CommentSuggestionCallback
import com.android.zero.viewmodels.CommentSuggestionViewModel

class CommentSuggestionListener(private val commentView: MediaPostWidgetView) : CommentSuggestionCallback {

    override fun onSuggestionClicked(emojiIndex: Int) {
        commentView.binding.storyInfo.postComment(
            CommentSuggestionViewModel.emojiList[emojiIndex].comment, true, NoOpBooleanCallback
        )
    }
}
