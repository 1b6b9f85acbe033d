/*
 * Wraps market card data as a widget config: "id" and the short "ty" key fill the inherited id and
 * type overrides.
 */
package com.android.zero.customview.data

import androidx.annotation.Keep
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.MarketCardData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike the other models, type and data have no defaults.
 */
@Keep
@Parcelize
data class MarketCardDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: MarketCardData
) : WidgetDataConfig()
