/*
 * Gives BaseWidget an ElectionResultView built from a non-null context; because createView runs
 * from the base initializer, this class adds no state that view creation could read.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.ElectionResultView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts an [ElectionResultView].
 */
class ElectionResultWidget(context: Context?) : BaseWidget<ElectionResultView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): ElectionResultView {
        return ElectionResultView(context!!)
    }
}
