/*
 * Holds a list of widget configs with optional next, previous and fallback-feed values, each null
 * by default.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.FallbackFeed

data class WidgetResponse(
    val widgetList: List<WidgetViewConfig>,
    val next: String? = null,
    val previous: String? = null,
    val fallbackFeed: FallbackFeed? = null
)
