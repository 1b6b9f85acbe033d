package observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.zero.HomeActivity

/**
 * Follows the home screen's lifecycle from construction: when the screen is destroyed while the
 * location popup is still showing, the popup window is dismissed with it.
 */
class HomeLifecycleObserver(private val activity: HomeActivity) : DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // isPopupShowing is set when the popup opens and cleared by its dismiss listener.
        if (activity.mainViewModel.isPopupShowing) {
            activity.popupWindow.dismiss()
        }
        activity.lifecycle.removeObserver(this)
    }
}
