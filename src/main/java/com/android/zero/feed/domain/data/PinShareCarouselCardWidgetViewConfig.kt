/*
 * Wraps a pin-share carousel card data config as a feed widget that reports type 133 and is keyed
 * by the config's id.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.PinShareCarouselCardWidgetDataConfig

class PinShareCarouselCardWidgetViewConfig(
    val pinShareCarouselCardDataConfig: PinShareCarouselCardWidgetDataConfig
) : WidgetViewConfig() {

    override fun getTypeInt(): Int
        = 133

    override fun getKey(): String?
        = pinShareCarouselCardDataConfig.id
}
