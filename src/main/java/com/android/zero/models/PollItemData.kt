/*
 * Holds one poll option read from JSON through Gson's SerializedName keys, and is Parcelable so it
 * can travel in Bundles and Intents.
 */
package com.android.zero.models

import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isSelected is the only var, so a chosen option can be marked in place, while votes and
 * percentage default to zero.
 */
@StabilityInferred(parameters = 0)
@Parcelize
data class PollItemData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("votes")
    val votes: Int = 0,
    @SerializedName("percentage")
    val percentage: Float = 0f,
    @SerializedName("deepLink")
    val deepLink: String? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean = false
) : BaseModel()
