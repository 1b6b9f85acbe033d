package app.feed.ui

import app.share.hideView
import app.share.makeVisible
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * The bottom creation view gives way to the open keyboard; when the keyboard closes it comes back
 * where the feed shows it (feed mode with bottom tabs off).
 */
class KeyboardVisibilityHandler(private val fragment: ListFeedFragment) : KeyboardVisibilityEventListener {
    override fun onVisibilityChanged(isOpen: Boolean) {
        if (!fragment.isAdded || fragment.context == null) return
        if (isOpen) {
            fragment.binding.bottomCreationView.hideView()
        } else if (fragment.isFeedMode() && !FirebaseRemoteConfigUtil.isBottomTabsEnabled) {
            fragment.binding.bottomCreationView.makeVisible()
        }
    }
}
