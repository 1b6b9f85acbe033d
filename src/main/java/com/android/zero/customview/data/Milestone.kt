/*
 * A nullable name paired with a nullable integer value, mapped from JSON and parcelable, with no
 * defaults.
 */
package com.android.zero.customview.data

import androidx.annotation.Keep
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Milestone(
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: Int?,
) : BaseModel()
