/*
 * Wraps an InviteFriendDataConfig as a feed widget config, using that data's id as key and fixed
 * type code 145.
 */
package feed.widgets

import com.android.zero.customview.data.InviteFriendDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class InviteFriendViewConfig(val inviteFriendDataConfig: InviteFriendDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? {
        return inviteFriendDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 145
    }
}
