package com.android.zero.dtos.popup

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.DailyShareableData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * [DailyShareableDataConfig] is the widget config holding [DailyShareableData].
 *
 * @property id the id of the widget
 * @property type the type of the widget
 * @property data the content of the widget (can be null)
 */
@Parcelize
data class DailyShareableDataConfig(
    @SerializedName("id")
    override val id: String,

    @SerializedName("ty")
    override val type: String,

    @SerializedName("data")
    val data: DailyShareableData?

) : WidgetDataConfig()
