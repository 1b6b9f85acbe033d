/*
 * Parcelable envelope that Gson fills from a JSON object whose data key holds the invite payload.
 */
package com.android.zero.dtos

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InviteFriendDto(
    @SerializedName("data")
    val data: InviteFriendData?
): BaseModel()
