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
    fun shareMediaPost(config: VerMediaPostWidgetViewConfig?,  shareType: Int, mView: Context?)

    /**
     * callback receives the outcome as a non-null Boolean.
     */
    fun submitReaction(request: ReactionRequest?, config: ReactionRequireData?, callback: (Boolean) -> Unit)

    fun showCommentSheet(commentList: CommentListListener?)

    fun hideCommentSheet(commentId: String?)
    fun deleteComment(commentId: String?)

    fun addComment(addCommentArguments: AddCommentArgument?)
    /**
     * debounceTimeMilliseconds is a callback taking a nullable String, not a numeric duration.
     */
    fun postComment(commentWidgetDataConfig: CommentWidgetDataConfig?, postCommentRequest: PostCommentRequest?, requestMode: String?, debounceTimeMilliseconds: (String?) -> Unit)

    /**
     * callback's result is nullable, so callers must handle null besides true and false.
     */
    fun updateComment(commentId: String?, debounce: Boolean, postCommentRequest: PostCommentRequest?, callback: (Boolean?) -> Unit)
    fun editComment(addCommentArguments: AddCommentArgument?)
    fun removeReaction(reactionRequest: ReactionRequest?, requireData: ReactionRequireData?, callback: (Boolean) -> Unit)
    fun hideComment(commentId: String, callback: String?, requestMode: String?)
    fun reportComment(contentId: String, commentId: String, anonymousId: String?)

}
