/*
 * Parcelable payload whose JSON key content_list maps to a nullable, mutable list of leaderboard
 * users.
 */
package com.android.zero.dtos

import com.android.zero.common.base.data.BaseModel
import com.android.zero.customview.data.LeaderBoardUser
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The list stays null when Gson finds content_list missing or null.
 */
@Parcelize
data class InviteFriendData(
    @SerializedName("content_list")
    val contentList: MutableList<LeaderBoardUser>?
): BaseModel()
