/*
 * Gson-mapped, parcelable leaderboard: a title, FAQ call-to-action text and deep link, time
 * filters, and the ranked users read from the "content_list" key.
 */
package com.android.zero.customview.data

import androidx.annotation.Keep
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so a key missing from the JSON leaves it null.
 */
@Parcelize
@Keep
data class LeaderBoard(
    @SerializedName("title")
    val title: String?= null,
    @SerializedName("faqCta")
    val faqCta: String? = null,
    @SerializedName("faqDeepLink")
    val faqDeepLink: String?= null,
    @SerializedName("filters")
    val filters: List<TimeSearchFilter>? = null,
    @SerializedName("content_list")
    val contentList: List<LeaderBoardUser>? = null
) : BaseModel()
