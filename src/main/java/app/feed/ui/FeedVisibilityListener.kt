/*
 * Reacts to a Boolean visibility signal for the list feed. It records the value on the fragment
 * and swaps the post countdown strip when the remote counter is enabled. It hides the creation
 * view and share strip when the value is true. When the value is false it shows only the creation
 * view again, and only in feed mode without bottom tabs.
 */
package app.feed.ui

import androidx.lifecycle.Observer
import app.share.hideView
import app.share.makeVisible
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.presentation.fragment.ListFeedFragment

class FeedVisibilityListener(private val fragment: ListFeedFragment) : Observer<Boolean> {

    override fun onChanged(visible: Boolean) {
        fragment.lastVisibility = visible

        val postSeenCounterConfig = FirebaseRemoteConfigUtil.getPostSeenCounterConfig()

        // A null config counts as disabled and leaves the countdown strip untouched.
        if (postSeenCounterConfig?.isCounterEnabled == true) {
            if (visible) {
                fragment.binding.postCountDownLL.hideView()
            } else {
                fragment.binding.postCountDownLL.makeVisible()
            }
        }

        if (visible) {
            fragment.binding.bottomCreationView.hideView()
            fragment.binding.shareStripLL.hideView()
        } else {
            if (fragment.isFeedMode() && !FirebaseRemoteConfigUtil.isBottomTabsEnabled) {
                fragment.binding.bottomCreationView.makeVisible()
            }
        }
    }
}
