/*
 * Request carrying the post and comment IDs for deleting a comment.
 */
package com.android.zero.feed.domain.data

data class DeleteCommentRequest(
    val postId: String,
    val commentId: String
)
