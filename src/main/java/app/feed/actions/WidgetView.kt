/*
 * Contract that feed widget views implement: set a listener, bind a config, or bind with an update
 * payload.
 */
package app.feed.actions

import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

interface WidgetView<in C : WidgetViewConfig?, in L : WidgetListener?> {
    fun updateListener(listener: L)
    fun updateView(data: C)
    fun updateViewWithPayload(data: C, payload: Any?)
}
