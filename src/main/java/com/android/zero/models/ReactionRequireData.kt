/*
 * Holds a post's source and id as mutable fields under matching Gson JSON keys.
 */
package com.android.zero.models

import com.google.gson.annotations.SerializedName

class ReactionRequireData(
    @SerializedName("postSource")
    var postSource: String?,
    @SerializedName("postId")
    var postId: String?
)
