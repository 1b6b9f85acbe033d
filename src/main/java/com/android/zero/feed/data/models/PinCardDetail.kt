/*
 * Holds four optional strings for a pin card, each read by Gson from the JSON key of the same
 * name.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so this class also gets a no-argument constructor, and every
 * property is a mutable nullable var that starts as null.
 */
@Parcelize
data class PinCardDetail(
    @SerializedName("whatIsPin")
    var whatIsPin: String? = null,

    @SerializedName("pinDescription")
    var pinDescription: String? = null,

    @SerializedName("joinCtaText")
    var joinCtaText: String? = null,

    @SerializedName("allPinText")
    var allPinText: String? = null,
) : BaseModel()
