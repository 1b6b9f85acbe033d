/*
 * Parcelable request to boost one post for a number of days from a start time.
 */
package com.android.zero.dtos

import com.android.zero.common.base.data.BaseModel
import kotlinx.parcelize.Parcelize

/**
 * Only the locations and the redirection have defaults, an empty list and null; planId must be
 * passed even when null.
 */
@Parcelize
data class BoostPostRequest(
    val postId: String,
    val startDate: Long,
    val numberOfDays: Int,
    val planId: String?,
    val locationIds: List<String> = mutableListOf(),
    val promotionRedirection: PromotionRedirection? = null
) : BaseModel()
