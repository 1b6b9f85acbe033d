/*
 * Tracks keyboard visibility on the post screen and hides the creation ideas panel while the
 * keyboard is up.
 */
package app.creation

import android.content.Context
import app.share.CommonUtils
import app.share.hideView
import app.share.makeVisible
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.ui.PostFragmentV2
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class KeyboardVisibilityListener(private val activity: PostFragmentV2) : KeyboardVisibilityEventListener {
    override fun onVisibilityChanged(keyboardVisible: Boolean) {
        CommonUtils.logDebug("PostFragmentV2", "keyboard: $keyboardVisible")
        if (keyboardVisible) {
            // isKeyboardVisible is updated on every event, in both branches.
            activity.isKeyboardVisible = true
            activity.binding.creationIdeasRL.hideView()
        } else {
            activity.isKeyboardVisible = false
            val pref =
                ApplicationContext.context.getSharedPreferences(
                    "PERSIST_PREF",
                    Context.MODE_PRIVATE,
                )
            val flag = pref.getBoolean("can_show_creation_ideas", true)
            // The panel returns only if the stored flag allows it and no comment is being added.
            // The flag defaults to true when it was never saved.
            if (flag && activity.commentArgument == null) {
                activity.binding.creationIdeasRL.makeVisible()
            }
        }
    }
}
