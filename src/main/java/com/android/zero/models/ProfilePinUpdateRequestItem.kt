/*
 * Describes one pin update, naming the pin, its status and its type, each optional and null by
 * default.
 */
package com.android.zero.models

import com.google.gson.annotations.SerializedName

data class ProfilePinUpdateRequestItem(
    @SerializedName("pinId") var pinId: String? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("type") var type: String? = null,
)
