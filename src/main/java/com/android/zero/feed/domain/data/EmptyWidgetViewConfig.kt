/*
 * Widget config with type 110 and a key taken from the current time.
 */
package com.android.zero.feed.domain.data

class EmptyWidgetViewConfig() : WidgetViewConfig() {
    override fun getTypeInt(): Int = 110
    override fun getKey(): String? = System.currentTimeMillis().toString()
}
