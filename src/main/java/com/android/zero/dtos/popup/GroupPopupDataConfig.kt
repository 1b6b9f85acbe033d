package com.android.zero.dtos.popup

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.GroupPopupData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * [GroupPopupDataConfig] is the widget config holding [GroupPopupData].
 *
 * @property data the content of the widget (can be null)
 * @property id the id of the widget
 * @property type the type of the widget
 */
@Parcelize
data class GroupPopupDataConfig(
    @SerializedName("id")
    override val id: String,

    @SerializedName("ty")
    override val type: String,

    @SerializedName("data")
    val data: GroupPopupData? = null

) : WidgetDataConfig()
