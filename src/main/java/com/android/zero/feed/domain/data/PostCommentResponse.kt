/*
 * Gson response model whose only field is the string under the JSON key id.
 */
package com.android.zero.feed.domain.data

import com.google.gson.annotations.SerializedName

data class PostCommentResponse (
    @SerializedName("id")
    val id: String
      )
