/*
 * Wraps a CommentCardDataConfig as a feed widget config, using that data's id as key and fixed
 * type code 160.
 */
package feed.widgets

import com.android.zero.customview.data.CommentCardDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class CommentCardViewConfig(val commentCardDataConfig: CommentCardDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? {
        return commentCardDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 160
    }
}
