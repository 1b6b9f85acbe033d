/*
 * Wraps a ProductsCardDataConfig as a feed widget config, exposing that data's id as key and type
 * code 155.
 */
package feed.widgets

import com.android.zero.customview.data.ProductsCardDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class ProductsCardViewConfig(val productsCardDataConfig: ProductsCardDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? {
        return productsCardDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 155
    }
}
