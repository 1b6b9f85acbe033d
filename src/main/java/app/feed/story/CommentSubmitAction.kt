/*
 * Handles a quick-comment suggestion tap: logs the submit event, passes the index to the
 * suggestion's listener when one is set, then stamps lastTimeComment with the current time.
 */
package app.feed.story

import app.share.EventTracker
import com.android.zero.feed.presentation.views.CommentsSuggestion
import com.android.zero.viewmodels.CommentSuggestionViewModel

class CommentSubmitAction(
    private val suggestion: CommentsSuggestion,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        EventTracker.trackEventWithData("quick_comment_name", "submitted", false)
        suggestion.listener?.onSuggestionClicked(index)
        // Stamped even when no listener is attached.
        CommentSuggestionViewModel.lastTimeComment = System.currentTimeMillis()
    }
}
