package com.android.zero.call

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

/**
 * The "online_status" widget: whether the user takes calls now, and the offline reasons offered
 * (the current one, and those picked before, newest first).
 */
data class UserStatusSetterDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("status") val status: Boolean = false,
    @SerializedName("reasons") val reasons: ArrayList<String>? = null,
    @SerializedName("currentReason") val currentReason: String? = null
) : WidgetDataConfig()
