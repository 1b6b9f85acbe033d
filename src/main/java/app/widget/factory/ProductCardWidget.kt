/*
 * Supplies BaseWidget with a ProductCardView built from a non-null context; config, payload and
 * listener handling are all inherited without overrides.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.ProductCardView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [ProductCardView].
 */
class ProductCardWidget(context: Context?) : BaseWidget<ProductCardView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): ProductCardView {
        return ProductCardView(context!!)
    }
}
