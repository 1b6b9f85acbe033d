/*
 * Gson-mapped tab of search results: its name, initial content list, url and next value feed one
 * page, and isSelected marks the highlighted tab in TabsAdapter.
 */
package com.android.zero.search

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class Tab(
    @SerializedName(value = "content_list") val contentList: List<WidgetDataConfig>,
    @SerializedName(value = "name") val name: String,
    @SerializedName(value = "next") val next: String,
    @SerializedName(value = "url") var url: String,
    @SerializedName(value = "is_selected") var isSelected: Boolean = false,
)
