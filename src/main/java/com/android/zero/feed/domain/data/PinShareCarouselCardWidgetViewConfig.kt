package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.PinShareCarouselCardWidgetDataConfig

class PinShareCarouselCardWidgetViewConfig(
    val pinShareCarouselCardDataConfig: PinShareCarouselCardWidgetDataConfig
) : WidgetViewConfig() {

    override val typeInt: Int
        get() = 133

    /**
     * The key is taken straight from the data config id, so it is null when that id is null.
     */
    override val key: String?
        get() = pinShareCarouselCardDataConfig.id
}
