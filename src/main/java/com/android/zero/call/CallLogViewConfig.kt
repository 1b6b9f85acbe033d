/*
 * Wraps a CallLogDataConfig for the widget layer, keyed by its id and tagged with type 117.
 */
package com.android.zero.call

import com.android.zero.feed.domain.data.WidgetViewConfig

class CallLogViewConfig(
    val callLogDataConfig: CallLogDataConfig,
): WidgetViewConfig() {

    override fun getKey(): String? {
        return callLogDataConfig.id
    }
    override fun getTypeInt(): Int {
        return 117
    }
}
