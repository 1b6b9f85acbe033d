/*
 * Wraps a ProfileTabsDataConfig as a feed widget config, using the data's id as key and fixed type
 * code 153.
 */
package feed.widgets

import com.android.zero.customview.data.ProfileTabsDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class ProfileTabsViewConfig(val profileTabsDataConfig: ProfileTabsDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? {
        return profileTabsDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 153
    }
}
