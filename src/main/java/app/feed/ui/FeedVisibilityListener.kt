package app.feed.ui

import app.share.ViewUtils
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.presentation.fragment.ListFeedFragment

class FeedVisibilityListener(private val fragment: ListFeedFragment) : bl.b_2 {

    /**
     * When visible, the creation view and share strip are hidden. The share strip is never shown
     * again here.
     */
    override fun a(visible: Boolean) {
        fragment.lastVisibility = visible

        val postSeenCounterConfig = FirebaseRemoteConfigUtil.getPostSeenCounterConfig()

        // The countdown is toggled only while the remote counter flag is on; otherwise it is left
        // as it is.
        if (postSeenCounterConfig?.isCounterEnabled == true) {
            if (visible) {
                ViewUtils.hideView(fragment.binding.postCountDownLL)
            } else {
                ViewUtils.makeVisible(fragment.binding.postCountDownLL)
            }
        }

        if (visible) {
            ViewUtils.hideView(fragment.binding.bottomCreationView)
            ViewUtils.hideView(fragment.binding.shareStripLL)
        } else {
            if (fragment.isFeedMode() && !FirebaseRemoteConfigUtil.isBottomTabsEnabled()) {
                ViewUtils.makeVisible(fragment.binding.bottomCreationView)
            }
        }
    }
}
