/*
 * One ranked entry on a leaderboard, read from JSON by Gson and passed between Android components
 * through the Parcelable code @Parcelize generates.
 */
package com.android.zero.customview.data

import androidx.annotation.Keep
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The "ctaText" and "ctaDeepLink" keys fill the totalPeopleInvited properties; rank defaults to 0,
 * every other field to null.
 */
@Parcelize
@Keep
data class LeaderBoardUser(
    @SerializedName("rank")
    val rank: Int? = 0,
    @SerializedName("ctaText")
    val totalPeopleInvitedCtaText: String? = null,
    @SerializedName("ctaDeepLink")
    val totalPeopleInvitedCtaDeepLink: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("location")
    val location: GeocoderDataSet? = null,
    @SerializedName("deepLink")
    val deepLink: String? = null,
) : BaseModel()
