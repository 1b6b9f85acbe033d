package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.ProfileTabsView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [ProfileTabsView].
 */
class WidgetFactory13(context: Context?) : BaseWidget<ProfileTabsView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): ProfileTabsView {
        // Invoked from BaseWidget's init block, so subclass properties are not yet initialized
        // here.
        return ProfileTabsView(context)
    }
}
