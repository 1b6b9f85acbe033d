/*
 * Creates the ImgCarouselCardView that BaseWidget holds; updates with a null payload become full
 * updates, and others go to the view's payload method once the config passes validation.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.ImgCarouselCardView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts an [ImgCarouselCardView].
 */
class ImgCarouselCardWidget(context: Context?) : BaseWidget<ImgCarouselCardView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): ImgCarouselCardView {
        return ImgCarouselCardView(context!!, null, 0)
    }
}
