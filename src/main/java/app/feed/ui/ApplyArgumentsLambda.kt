package app.feed.ui

import android.os.Bundle
import android.view.View

import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import app.feed.ui2.CommentListListener

/**
 * Processes and applies values from [FeedListArgument] to a view of the [ListFeedFragment].
 *
 * This lambda reads optional comment-related arguments: [FeedListArgument.commentItemPosition],
 * [FeedListArgument.prefilledText], and [FeedListArgument.openMedia] and applies them to the given
 * view if it implements [CommentListListener].
 *
 * @property fragment The [ListFeedFragment] instance containing the feed argument data.
 *
 * @see CommentListListener
 * @see FeedListArgument.commentItemPosition
 * @see FeedListArgument.prefilledText
 * @see FeedListArgument.openMedia
 */
class ApplyArgumentsLambda(private val fragment: ListFeedFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // This gives the same result as the plain safe call. It is null when there are no
        // arguments, no "arg" parcelable, or no position.
        val commentItemPosition = if(fragment.arguments?.getParcelable<FeedListArgument>("arg")?.commentItemPosition!= null) {
            fragment.arguments?.getParcelable<FeedListArgument>("arg")?.commentItemPosition
        } else {
            null
        }

        // Views that do not implement CommentListListener are left unchanged. Every field is read
        // from the same "arg" key.
        if( view is CommentListListener) {
            view.onCommentAdded(
                commentItemPosition,
                fragment.arguments?.getParcelable<FeedListArgument>(
                    "arg"
                )?.prefilledText, fragment.arguments?.getParcelable<FeedListArgument>("arg")?.openMedia
            )
        }
    }
}
