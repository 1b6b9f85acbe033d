/*
 * Wraps a YoutubeCardDataConfig as a feed widget config, using the wrapped data's id as key and
 * fixed type code 148.
 */
package feed.widgets

import com.android.zero.customview.data.YoutubeCardDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class YoutubeCardViewConfig(val youtubeCardDataConfig: YoutubeCardDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? {
        return youtubeCardDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 148
    }

}
