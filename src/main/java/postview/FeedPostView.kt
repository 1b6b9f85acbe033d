package postview

import androidx.recyclerview.widget.RecyclerView
import com.android.zero.feed.domain.data.AddCommentArgument

/**
 * A post view of the list feed that the feed screen drives while the post is the centred one:
 * its author, its nested list (comments or shorts), its comment box, links and dialogs.
 */
interface FeedPostView {
    /** The key its nested list's pages are kept under (CommentUseCase.pagesByKey): the post's id. */
    fun getUserId(): String?

    /** The list nested in the post (its comments, or the shorts pager's items). */
    fun getRecycleView(): RecyclerView

    /** Opens the post's comments. */
    fun clickComments()

    /** Shows [link] with its [caption] in the post; a post view without a link row leaves it. */
    fun loadLink(link: String, caption: String) {}

    /** The soft keyboard opened or closed: [keyboardHeight] in px, [orientation] of the screen; a view that does not move with it leaves it. */
    fun onKeyboardChanged(keyboardHeight: Int, orientation: Int) {}

    /** Shows a dialog with [title] and [message] over the post; a view without one leaves it. */
    fun showDialog(title: String, message: String) {}

    /** Posts [commentData] to [url] for [postId], authorised as [authType]; a view with no such form leaves it. */
    fun postComment(url: String, authType: String, postId: String, commentData: AddCommentArgument) {}
}
