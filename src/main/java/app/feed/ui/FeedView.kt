package app.feed.ui

import androidx.annotation.StringRes
import androidx.paging.PagingData
import app.feed.ui2.CommentListListener
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.models.ReactionRequireData

/**
 * The feed screen as the comment listeners see it (FeedViewListener's listView, the repository of
 * BaseCommentReactionListener): it shows the pages and comment threads they load and the messages
 * and reactions they report.
 */
interface FeedView {

    /** Key under which the comment pages of the current post are stored. */
    fun getUserId(): String

    /** Shows a changed comment thread; the flag is true for a new top-level comment. */
    fun updateWidgets(data: PagingData<WidgetViewConfig>?, isTopLevelComment: Boolean)

    /** Shows the older comments loaded before the current ones. */
    fun submitWidgets(data: PagingData<WidgetViewConfig>?, isTopLevelComment: Boolean)

    /** Opens the comment sheet of the given comment list. */
    fun applyState(commentList: CommentListListener)

    /** A reaction was taken back. */
    fun reactToWidget(data: ReactionRequireData?)

    /** A reaction was added. */
    fun sendReaction(data: ReactionRequireData?)

    fun submitData(data: PagingData<WidgetViewConfig>)

    fun refreshFeed()

    fun showMessage(@StringRes message: Int)

    fun deleteComment(parentCommentId: String?, commentId: String)

    fun reportComment(parentCommentId: String?, commentId: String)
}
