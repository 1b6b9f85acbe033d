/*
 * Holds the post, media and url for a watermark job; isNormalMedia defaults false.
 */
package com.android.zero.common.base.data

import com.android.zero.creation.models.StoryRequest

data class WatermarkRequest(
    val postId :String,
    val mediaId : String,
    val url: String,
    val source: StoryRequest.Storage,
    val isNormalMedia : Boolean = false,
)
