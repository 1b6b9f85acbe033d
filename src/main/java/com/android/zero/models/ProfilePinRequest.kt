/*
 * Wraps the pin request entries under the JSON key data; the list starts empty.
 */
package com.android.zero.models

import com.google.gson.annotations.SerializedName

data class ProfilePinRequest(
    @SerializedName("data")
    var data: MutableList<ProfilePinRequestData> = mutableListOf()
)
