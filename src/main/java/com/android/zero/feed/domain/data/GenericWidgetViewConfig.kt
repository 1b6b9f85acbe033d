/*
 * Wraps a GenericWidgetDataConfig as a widget view config that reports type number 111 and uses
 * the wrapped config's id as its key.
 */
package com.android.zero.feed.domain.data

import androidx.compose.runtime.internal.StabilityInferred

import com.android.zero.feed.data.models.GenericWidgetDataConfig

@StabilityInferred(parameters = 0)
class GenericWidgetViewConfig(
    val genericWidgetDataConfig: GenericWidgetDataConfig
) : WidgetViewConfig() {

    override fun getTypeInt(): Int
        = 111

    override fun getKey(): String?
        = genericWidgetDataConfig.id
}
