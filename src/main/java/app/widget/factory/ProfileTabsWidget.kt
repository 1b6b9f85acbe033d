/*
 * Hosts a ProfileTabsView with ProfileTabsViewConfig as its config type, which restricts the
 * inherited update methods to that config. Requires a non-null context at construction.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.ProfileTabsView
import feed.widgets.ProfileTabsViewConfig

/**
 * Widget that hosts a [ProfileTabsView].
 */
class ProfileTabsWidget(context: Context?) : BaseWidget<ProfileTabsView, ProfileTabsViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): ProfileTabsView {
        return ProfileTabsView(context!!)
    }
}
