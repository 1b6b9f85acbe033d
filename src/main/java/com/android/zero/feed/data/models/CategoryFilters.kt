/*
 * Wraps the JSON category_list array as FilterItem entries; data is null when that key is absent.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryFilters(
    @SerializedName("category_list")
    val data: List<FilterItem>? = null
): BaseModel()
