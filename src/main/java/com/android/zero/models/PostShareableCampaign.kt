/*
 * Parcelable pair of a campaign id and its text, both nullable and defaulting to null.
 */
package com.android.zero.models

import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 1)
@Parcelize
data class PostShareableCampaign(
    val id: String? = null,
    val text: String? = null
) : BaseModel()
