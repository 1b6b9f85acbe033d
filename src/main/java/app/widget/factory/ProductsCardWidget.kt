/*
 * Creates the ProductsCardView held as widgetView; because it is built in the base initializer, it
 * exists before any config arrives through updateWidget. A null context throws.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.ProductsCardView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [ProductsCardView].
 */
class ProductsCardWidget(context: Context?) : BaseWidget<ProductsCardView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): ProductsCardView {
        return ProductsCardView(context!!)
    }
}
