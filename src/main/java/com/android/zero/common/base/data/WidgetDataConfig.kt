/*
 * Base for widget payloads: a nullable id and a lint-checked widget type string.
 */
package com.android.zero.common.base.data

abstract class WidgetDataConfig : BaseModel() {
    abstract val id: String?
    @WidgetType
    abstract val type: String

}
