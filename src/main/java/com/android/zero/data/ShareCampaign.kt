/*
 * Carries a campaign's text and id, both nullable, read from JSON by Gson and made Parcelable
 * through @Parcelize.
 */
package com.android.zero.data

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareCampaign(
    @SerializedName("text") val text: String?,
    @SerializedName("id") val id: String?
) : BaseModel()
