/*
 * Describes one pin request entry. By default metaData is a new, empty metadata object rather than
 * null.
 */
package com.android.zero.models

import com.google.gson.annotations.SerializedName

data class ProfilePinRequestData(
    @SerializedName("scope") var scope: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("metaData") var metaData: ProfilePinRequestMetaData? = ProfilePinRequestMetaData(),
)
