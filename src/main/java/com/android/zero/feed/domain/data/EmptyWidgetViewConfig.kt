package com.android.zero.feed.domain.data

class EmptyWidgetViewConfig() : WidgetViewConfig() {
    override val typeInt: Int get() = 110
    /**
     * Each read gives a new millisecond timestamp, so the key is not stable.
     */
    override val key: String get() = System.currentTimeMillis().toString()
}
