/*
 * A media post view config variant that reports type number 102, with the wrapped media post data
 * exposed through the overridden property.
 */
package com.android.zero.feed.domain.data

import androidx.compose.runtime.internal.StabilityInferred

import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

@StabilityInferred(parameters = 0)
class HorMediaPostWidgetViewConfig(
    override val mediaPostWidgetDataConfig: MediaPostWidgetDataConfig
) : MediaPostWidgetViewConfig() {

    override fun getTypeInt(): Int
        = 102

}
