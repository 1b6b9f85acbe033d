package app.base

import androidx.fragment.app.FragmentManager

/**
 * Back-stack listener BaseActivity registers in onResume: whenever a screen is pushed or popped,
 * the soft keyboard of the screen left behind is closed.
 */
class TransitionSpecs(private val activity: BaseActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        activity.hideKeyboard()
    }
}
