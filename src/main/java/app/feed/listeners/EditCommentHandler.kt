package app.feed.listeners

import app.feed.reaction.ReactionActions
import app.feed.ui.FeedView

/**
 * Comment handler that forwards loading a comment thread's next page to [commentListener].
 * Also used as the base for [ReplyCommentHandler].
 *
 * @param commentListener nullable, provides comment operations
 * @param reactionActions the reaction actions handler
 */
abstract class EditCommentHandler(
    feedView: FeedView,
    val commentListener: CommentReactionActions?,
    reactionActions: ReactionActions
) : BaseCommentReactionListener(feedView, reactionActions) {

    /**
     * Delegates to commentListener; when it is null nothing happens and this method never invokes
     * action.
     */
    override fun reactToCommentWithCallback(type: String, id: String, action: () -> Unit) {
        commentListener?.reactToCommentWithCallback(type, id, action)
    }


}
