/*
 * Bundles an optional request with an optional preloaded page of comments, used to open a comment
 * list.
 */
package com.android.zero.feed.domain.data

import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.CommentData

data class CommentListArgument(
    val request: Request? = null,
    val initialList: CommentData? = null
)
