/*
 * Describes one tab and its headlines, as a parcelable model mapped by Gson.
 */
package com.android.zero.models

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TabsItem(
    @SerializedName("title") val title: String?,
    @SerializedName("isSelected") var isSelected:Boolean=false,
    @SerializedName("headlines") val headlines: List<HeadlineData>?
) : BaseModel()
