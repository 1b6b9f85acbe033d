/*
 * Wraps a DiscussionCardDataConfig as a feed widget config, whose key is the wrapped data's id and
 * type code always 159.
 */
package feed.widgets

import com.android.zero.customview.data.DiscussionCardDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class DiscussionCardViewConfig(val discussionCardDataConfig: DiscussionCardDataConfig) :
    WidgetViewConfig() {
    override fun getKey(): String? {
        return discussionCardDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 159
    }

}
