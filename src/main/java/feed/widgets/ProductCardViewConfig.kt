/*
 * Wraps a single ProductCardDataConfig as a feed widget config, keyed by its id, with fixed type
 * code 149.
 */
package feed.widgets

import com.android.zero.customview.data.ProductCardDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class ProductCardViewConfig(val productCardDataConfig: ProductCardDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? {
        return productCardDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 149
    }
}
