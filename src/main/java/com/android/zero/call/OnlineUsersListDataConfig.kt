/*
 * Gson-mapped, parcelable settings for the online-users feed widget. JSON uses the short keys "ty"
 * and "missCount". A random UUID is the default id.
 */
package com.android.zero.call

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class OnlineUsersListDataConfig(
    @SerializedName("id") override val id: String? = UUID.randomUUID().toString(),
    @SerializedName("ty")
    override val type: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("missCount")
    val missCallCount: Int? = 0,
    @SerializedName("title")
    val title: String?,
) : WidgetDataConfig()
