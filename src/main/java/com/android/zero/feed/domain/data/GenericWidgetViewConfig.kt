package com.android.zero.feed.domain.data

import androidx.compose.runtime.internal.StabilityInferred

import com.android.zero.feed.data.models.GenericWidgetDataConfig

@StabilityInferred(parameters = 0)
class GenericWidgetViewConfig(
    val genericWidgetDataConfig: GenericWidgetDataConfig
) : WidgetViewConfig() {

    /**
     * Fixed type id for this view config; the key below reuses the data config's id.
     */
    override val typeInt: Int
        get() = 111

    override val key: String
        get() = genericWidgetDataConfig.id
}
