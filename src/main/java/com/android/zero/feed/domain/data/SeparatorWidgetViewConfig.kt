package com.android.zero.feed.domain.data

/**
 * Float literal, so float-based size math needs no conversion.
 */
const val SEPARATOR_WIDTH = 8F

/**
 * A gap between feed cards, shown by SeparatorWidgetView (widget type 106). [separatorType] picks
 * the gap's form; SeparatorWidgetView gives every type the same 8 dp width.
 */
class SeparatorWidgetViewConfig(val separatorType: Int = 0) : WidgetViewConfig() {
    override fun getTypeInt(): Int = 106

    /**
     * Like EmptyWidgetViewConfig's, each read gives a new millisecond timestamp.
     */
    override fun getKey(): String? = System.currentTimeMillis().toString()
}
