package app.creation

import android.content.Context
import app.share.CommonUtils
import app.share.ViewUtils
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.ui.PostFragmentV2
import keyboard.FeedVisibilityCallback

class KeyboardVisibilityListener(private val activity: PostFragmentV2) : FeedVisibilityCallback {
    override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean) {
        CommonUtils.logDebug("PostFragmentV2", "keyboard: $keyboardVisible")
        // Creation ideas stay hidden while the keyboard is up.
        if (keyboardVisible) {
            activity.keyboardVisible = true
            ViewUtils.hideView(activity.binding.creationIdeasRL)
        } else {
            activity.keyboardVisible = false
            val pref =
                ApplicationContext.getContext().getSharedPreferences(
                    "PERSIST_PREF",
                    Context.MODE_PRIVATE,
                )
            val flag = pref.getBoolean("can_show_creation_ideas", true)
            // On keyboard close, ideas reappear only if the persisted flag allows it (default
            // true) and no comment argument is set.
            if (flag && activity.commentArgument == null) {
                ViewUtils.makeVisible(activity.binding.creationIdeasRL)
            }
        }
    }
}
