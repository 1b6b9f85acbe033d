/*
 * Reacts to soft keyboard changes by logging them and recording the state in CommonViewModel. Only
 * when remote config enables bottom tabs, it also hides the header content layout while the
 * keyboard is up and shows it again when the keyboard closes.
 */
package app.home2

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import app.share.CommonUtils
import app.share.hideView
import app.share.makeVisible
import com.android.zero.HomeActivity
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.viewmodels.CommonViewModel

class KeyboardVisibilityListener(private val activity: HomeActivity) : KeyboardVisibilityEventListener {

    override fun onVisibilityChanged(visible: Boolean) {
        CommonUtils.logDebug("keyboard", "keyboard visibility changed: $visible")
        CommonViewModel.setKeyboardOpen(visible)
        if (FirebaseRemoteConfigUtil.isBottomTabsEnabled) {
            if (visible) {
                activity.binding.header.contentLayout.hideView()
            } else {
                activity.binding.header.contentLayout.makeVisible()
            }
        }
    }
}
