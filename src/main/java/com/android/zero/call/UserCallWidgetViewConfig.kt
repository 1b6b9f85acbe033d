package com.android.zero.call

import com.android.zero.common.base.data.WidgetType
import com.android.zero.common.base.data.WidgetTypeInt
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Both call cards use this config; the widget type the server gave picks the full card (119) or
 * the compact one (114).
 */
class UserCallWidgetViewConfig(val userCallWidgetDataConfig: UserCallWidgetDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? = userCallWidgetDataConfig.id

    override fun getTypeInt(): Int =
        if (userCallWidgetDataConfig.type == WidgetType.USER_CARD_FULL) WidgetTypeInt.USER_CARD_FULL
        else WidgetTypeInt.USER_CALL_CARD
}
