package app.feed.listeners

import android.content.Context
import app.feed.ui2.CommentListListener
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.domain.data.AddCommentArgument
import com.android.zero.feed.domain.data.PostCommentRequest
import com.android.zero.feed.domain.data.ReactionRequest
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.models.ReactionRequireData

interface CommentActions : CommentTarget {
    /**
     * Defaults let callers omit viaWorm, source and isVerifiedMediaPost; openSheet may be null.
     */
    fun showMediaPost(
        post: VerMediaPostWidgetViewConfig,
        addReactionListener: Boolean,
        newItem: Boolean,
        openSheet: Int?,
        viaWorm: Boolean = false,
        source: String? = null,
        isVerifiedMediaPost: Boolean = false
    )
    fun shareMediaPost(config: VerMediaPostWidgetViewConfig,  shareType: Int, mView: Context)

    /**
     * callback receives the outcome as a non-null Boolean.
     */
    fun submitReaction(request: ReactionRequest, config: ReactionRequireData?, callback: (Boolean) -> Unit)

    fun showCommentSheet(commentList: CommentListListener)

    fun hideCommentSheet(commentId: String)
    fun deleteComment(postId: String, parentCommentId: String, commentId: String)

    fun addComment(addCommentArguments: AddCommentArgument)
    /**
     * The callback receives the new comment's id, or null when posting failed.
     */
    fun postComment(commentWidgetDataConfig: CommentWidgetDataConfig, postCommentRequest: PostCommentRequest, postId: String, callback: (String?) -> Unit)

    fun updateComment(postId: String, isReply: Boolean, postCommentRequest: PostCommentRequest, callback: (Boolean) -> Unit)
    fun editComment(addCommentArguments: AddCommentArgument)
    fun removeReaction(reactionRequest: ReactionRequest, requireData: ReactionRequireData?, callback: (Boolean) -> Unit)
    fun hideComment(commentId: String, callback: String?, requestMode: String)
    fun reportComment(contentId: String, commentId: String, anonymousId: String?)

}
