package com.android.zero.feed.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.dto.ListCardItem
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/* Data config of the pin share carousel card widget */
@Keep
@Parcelize
data class PinShareCarouselCardWidgetDataConfig(

    @SerializedName("id") override val id: String?,

    @SerializedName("ty") override val type: String,

    @SerializedName("pinDetail")
    val pinDetail: ProfilePinModel? = null,

    @SerializedName("data")
    val data: List<ListCardItem> = mutableListOf()

) : WidgetDataConfig(), Parcelable
