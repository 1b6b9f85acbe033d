/*
 * Carries posts for a sticky notification; each post has an id and title, with small and big image
 * strings that may be null.
 */
package com.android.zero.common.notification.data

data class StickyNotiPayloadData(
    val data: List<PostMeta>
) {
    data class PostMeta(
        val postId: String,
        val title: String,
        val smallImg: String?,
        val bigImg: String?,
    )
}
