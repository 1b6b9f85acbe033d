/*
 * Carries one trending topic read from JSON, with its display name, hashtag, deeplink and two
 * counters.
 */
package com.android.zero.models

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrendingTopic(
    @SerializedName("topicId") val topicId:String?,
    @SerializedName("displayName") val displayName:String?,
    @SerializedName("postCount") val postCount:Int=0,
    @SerializedName("activityCount") val activityCount:Int=0,
    @SerializedName("hashtag") val hashtag:String?,
    @SerializedName("deeplink") val deeplink:String?
) : BaseModel()
