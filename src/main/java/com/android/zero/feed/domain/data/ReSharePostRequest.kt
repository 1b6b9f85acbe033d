/*
 * Request model that holds only the nullable id of the post to reshare.
 */
package com.android.zero.feed.domain.data

data class ReSharePostRequest(
    val postId: String?,
)
