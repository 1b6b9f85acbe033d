package app.feed

import android.content.Context
import android.view.View
import app.widget.base.BaseWidget

internal class ShortPageWidgetFactory(context: Context) : BaseWidget(context) {
    /**
     * Each call builds a new ShortPostView; no view is reused.
     */
    override fun createView(context: Context): View {
        return ShortPostView(context = context)
    }
}
