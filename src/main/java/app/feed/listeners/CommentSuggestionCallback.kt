package app.feed.listeners

/**
 * Told which entry of the comment suggestion strip was tapped; position indexes
 * CommentSuggestionViewModel.emojiList.
 */
interface CommentSuggestionCallback {
    fun onSuggestionClicked(position: Int)
}
