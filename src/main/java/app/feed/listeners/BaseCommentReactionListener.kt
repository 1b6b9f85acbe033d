/*
 * Builds a ReactionRequest for a comment id, always with false as its third argument, and hands it
 * to reactionSender to add or remove the reaction; subclasses supply the two abstract reaction
 * entry points.
 */
package app.feed.listeners

import app.feed.reaction.ReactionActions
import app.feed.ui.FeedView
import com.android.zero.feed.domain.data.ReactionRequest

abstract class BaseCommentReactionListener(
    val repository: FeedView,
    val reactionSender: ReactionActions
) :
    BaseViewListener() {

    /**
     * Any Boolean the callback gets comes from reactionSender.
     */
    fun sendCommentReaction(commentId: String, reactionType: String?, callback: (Boolean) -> Unit) {
        val request = ReactionRequest(commentId, reactionType, false)
        // The second argument is passed as null here; removal takes no such argument.
        reactionSender.sendReaction(request, null, callback)
    }

    fun removeCommentReaction(commentId: String, reactionType: String?, callback: (Boolean) -> Unit) {
        reactionSender.removeReaction(ReactionRequest(commentId, reactionType, false), callback)
    }

    abstract fun reactToCommentWithCallback(commentId: String, reactionType: String, callback: () -> Unit)
    abstract fun reactToCommentSimple(commentId: String, reactionType: String)
}
