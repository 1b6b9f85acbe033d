/*
 * Maps the media post data config's type string to a view type number, falling back to 101.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

/**
 * View Config for MediaPostWidget
 */
class VerMediaPostWidgetViewConfig(
    override val mediaPostWidgetDataConfig: MediaPostWidgetDataConfig
) : MediaPostWidgetViewConfig() {
    /**
     * For example, "FEED_CARD_V2" gives 156, and any unmatched type string gives 101.
     */
    override fun getTypeInt(): Int {
        return when (mediaPostWidgetDataConfig.type) {
            "media_post_video" -> 124
            "FEED_CARD_V2" -> 156
            else -> 101
        }
    }
}
