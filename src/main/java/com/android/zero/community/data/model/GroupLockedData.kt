/*
 * Parcelable title, description and ctaText strings for a locked group; every field defaults to
 * null.
 */
package com.android.zero.community.data.model

import com.android.zero.common.base.data.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupLockedData(
    val title: String? = null,
    val description: String? = null,
    val ctaText: String? = null
) : BaseModel()
