package app.feed.listeners

import app.feed.reaction.ReactionActions
import app.feed.ui.FeedCallbacks

/**
 * Comment handler that forwards edit submissions to [commentListener].
 * Also used as the base for [ReplyCommentHandler].
 *
 * @param commentListener nullable, provides comment operations
 * @param reactionActions the reaction actions handler
 */
open class EditCommentHandler(
    feedView: FeedCallbacks,
    val commentListener: CommentReactionActions?,
    reactionActions: ReactionActions
) : BaseCommentReactionListener(feedView, reactionActions) {

    /**
     * Delegates to commentListener; when it is null nothing happens and this method never invokes
     * action.
     */
    override fun submitEdit(type: String?, id: String?, action: (() -> Unit)?) {
        commentListener?.submitEdit(type, id, action)
    }


}
