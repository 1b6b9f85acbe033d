package app.home2

import app.feed.ui.FeedVisibilityCallback
import app.share.CommonUtils
import app.share.ViewUtils
import com.android.zero.HomeActivity
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.viewmodels.CommonViewModel

class KeyboardVisibilityListener(private val activity: HomeActivity) : FeedVisibilityCallback {

    override fun onVisibilityChanged(visible: Boolean) {
        CommonUtils.logDebug("keyboard", "keyboard visibility changed: $visible")
        // The keyboard state is always recorded. The bottom tabs are only toggled when they are
        // enabled, and otherwise stay untouched.
        CommonViewModel.setKeyboardOpen(visible)
        if (FirebaseRemoteConfigUtil.isBottomTabsEnabled) {
            if (visible) {
                ViewUtils.hideView(activity.binding.bottomTabsView.bottomTabs)
            } else {
                ViewUtils.makeVisible(activity.binding.bottomTabsView.bottomTabs)
            }
        }
    }
}
