package app.profile

import app.base.BaseActivity
import app.share.openFragment
import com.android.zero.common.ApplicationContext

/**
 * Opens the settings drawer (SettingsFragment) over android.R.id.content; the current activity must be a BaseActivity or
 * the cast throws.
 */
val ShowBottomSheetAction: () -> Unit = {
    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
        .openFragment(SettingsFragment(), android.R.id.content, true, false)
}
