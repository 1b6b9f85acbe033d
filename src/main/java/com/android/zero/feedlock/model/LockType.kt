/*
 * Kinds of lock trigger, each mapped by Gson from its JSON string.
 */
package com.android.zero.feedlock.model

import com.google.gson.annotations.SerializedName

enum class LockType {
    @SerializedName("posts_seen")
    POST_SEEN,

    @SerializedName("time_spent_minutes")
    TIME_SPENT_MINUTES
}
