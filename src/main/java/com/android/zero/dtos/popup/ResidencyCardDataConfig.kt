package com.android.zero.dtos.popup

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.ResidencyCardData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * [ResidencyCardDataConfig] is the widget config holding [ResidencyCardData].
 *
 * @property isFullScreen whether the card is shown full screen
 * @property id the id of the widget
 * @property type the type of the widget
 * @property data the content of the widget (can be null)
 */
@Parcelize
data class ResidencyCardDataConfig(
    @SerializedName("id")
    override val id: String,

    @SerializedName("ty")
    override val type: String,

    @SerializedName("data")
    val data: ResidencyCardData?,

    @SerializedName("isFullScreen")
    val isFullScreen: Boolean = false

) : WidgetDataConfig()
