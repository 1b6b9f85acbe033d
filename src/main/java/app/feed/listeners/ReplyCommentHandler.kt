package app.feed.listeners

import app.feed.ui.FeedView
import app.feed.reaction.ReactionActions

/**
 * Comment handler that also forwards comment reactions to [commentListener].
 */
open class ReplyCommentHandler(
    feedView: FeedView,
    commentListener: CommentReactionActions?,
    reactionActions: ReactionActions
) : EditCommentHandler(feedView, commentListener, reactionActions) {

    /**
     * Forwards straight to commentListener; with a null listener the reaction is silently dropped.
     */
    override fun reactToCommentSimple(id: String, reactionType: String) {
        commentListener?.reactToComment(id, reactionType)
    }
}
