/*
 * Contract for reacting to a comment, with or without a completion callback.
 */
package app.feed.listeners

interface CommentReactionActions : WidgetListener {
    fun reactToCommentWithCallback(commentId: String, reactionType: String, callback: () -> Unit)
    fun reactToComment(commentId: String, reactionType: String)
}
