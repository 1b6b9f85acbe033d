/*
 * Parcelable intro text and details link for a group; groupId and entityName are var, so they can
 * be reassigned unlike the other fields.
 */
package com.android.zero.community.data.model

import com.android.zero.common.base.data.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupIntro(
    val title: String? = null,
    val summary: String? = null,
    val detailsUrl: String? = null,
    var groupId: String? = null,
    var entityName: String? = null
) : BaseModel()
