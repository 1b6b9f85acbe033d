package com.android.zero.feed.data.models

import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.dto.QuoteModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data class for QuoteFeedCardWidget
 */
@Parcelize
data class QuoteFeedCardWidgetDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("data") val data: QuoteModel? = null,
) : WidgetDataConfig(), Parcelable
