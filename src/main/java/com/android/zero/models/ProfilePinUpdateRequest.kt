/*
 * Wraps the pin updates sent under pinDetails; the list is nullable but starts empty.
 */
package com.android.zero.models

import com.google.gson.annotations.SerializedName

data class ProfilePinUpdateRequest(
    @SerializedName("pinDetails")
    var pinDetails: MutableList<ProfilePinUpdateRequestItem>? = mutableListOf()
)
