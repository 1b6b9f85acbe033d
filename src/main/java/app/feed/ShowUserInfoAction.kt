/*
 * Opens the badge sheet with the post author's name and labels, through the current activity
 * context cast to BaseActivity.
 */
package app.feed

import app.base.BaseActivity
import com.android.zero.common.ApplicationContext

class ShowUserInfoAction(val fragment: ShortPostView) : () -> Unit {
    override fun invoke() {
        (ApplicationContext.activityContext as BaseActivity).showBadgeSheet(
            userName = fragment.widgetConfig.mediaPostWidgetDataConfig.data?.userData?.name,
            badgeName = fragment.widgetConfig.mediaPostWidgetDataConfig.data?.userData?.getLabelsAsString()
        )
    }
}
