/*
 * Outer response envelope whose data key holds the CategoryFilters, so callers reach the list
 * through data?.data.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryFiltersData(
    @SerializedName("data")
    val data: CategoryFilters? = null
): BaseModel()
