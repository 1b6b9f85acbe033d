/*
 * Holds one poll as parsed from JSON by Gson: its options, timing strings, vote total and answered
 * state. It can be passed between Android components as a Parcelable.
 */
package com.android.zero.feed.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Type and category default to the enum names SINGLE and NORMAL as plain strings. isAnswered and
 * shareableText are the only mutable fields.
 */
@Keep
@Parcelize
data class Poll(

    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("type")
    val pollType: String = PollType.SINGLE.toString(),

    @SerializedName("mediaItem")
    val category: String = PollCategory.NORMAL.toString(),

    @SerializedName("created")
    val created: String?,

    @SerializedName("startTime")
    val startTime: String?,

    @SerializedName("endTime")
    val endTime: String?,

    @SerializedName("options")
    val options: List<Option>,

    @SerializedName("isAnswered")
    var isAnswered: Boolean,

    @SerializedName("shareableText")
    var shareableText: String?,

    @SerializedName("isEnded")
    val isEnded: Boolean,

    @SerializedName("totalVotes")
    val totalVotes: Int

) : BaseModel(), Parcelable
