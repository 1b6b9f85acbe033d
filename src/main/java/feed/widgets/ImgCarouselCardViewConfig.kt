/*
 * Wraps an ImgCarouselCardWidgetDataConfig as a feed widget config; the key passes through from
 * its id and the type code is always 144.
 */
package feed.widgets

import com.android.zero.customview.data.ImgCarouselCardWidgetDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class ImgCarouselCardViewConfig(val imgCarouselCardWidgetDataConfig: ImgCarouselCardWidgetDataConfig) :
    WidgetViewConfig() {

    override fun getKey(): String? {
        return imgCarouselCardWidgetDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 144
    }
}
