/*
 * Gson-mapped widget config: JSON key "ty" fills type and key "shown" fills the Boolean property
 * named boolean.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageLoadingDataConfig(
    @SerializedName("id") override val id: String,
    @SerializedName("ty") override val type: String,
    @SerializedName("shown") val boolean: Boolean
) : WidgetDataConfig()
