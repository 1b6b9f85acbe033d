/*
 * Describes a feed ad card with a title, subtitle, background image and a ShuruButton call to
 * action, read from JSON and Parcelable.
 */
package com.android.zero.models

import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.ShuruButton
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so JSON missing any key still yields an instance.
 */
@StabilityInferred(parameters = 1)
@Parcelize
data class PostAd(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subTitle")
    val subTitle: String? = null,

    @SerializedName("bgImage")
    val bgImage: String? = null,

    @SerializedName("cta")
    val cta: ShuruButton? = null,
) : BaseModel()
