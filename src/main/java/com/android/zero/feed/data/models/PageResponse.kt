/*
 * Abstract page-response shape; subclasses must supply status, error, widget list and next URL,
 * while nextText stays null unless overridden.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.BaseModel
import com.android.zero.common.base.data.WidgetDataConfig

abstract class PageResponse : BaseModel() {
    abstract val statusCode: String?
    abstract val errorMessage: String?
    abstract val widgetData: List<WidgetDataConfig>?
    abstract val nextUrl: String?
    open val nextText: String? get() = null
}
