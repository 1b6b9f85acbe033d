/*
 * Widget data parsed by Gson from the keys id, ty and communicationCard; the id and card payload
 * may be null, while type is declared non-null.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.dto.CommunicationCardModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommCardWidgetDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("communicationCard")
    val data: CommunicationCardModel?
): WidgetDataConfig()
