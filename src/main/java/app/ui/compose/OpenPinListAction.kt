/*
 * Opens the pin list from the trending card: logs a pin_list_visit event, then pushes a
 * ProfilePinFragment for the SELECTION section over android.R.id.content with a bottom-to-top
 * transition. The cast requires the current activity context to be a BaseActivity.
 */
package app.ui.compose

import app.base.BaseActivity
import com.android.zero.common.ApplicationContext
import app.models.ProfileSection
import app.share.EventTracker
import app.share.TransitionType
import app.share.openFragment
import pins.ProfilePinFragment

object OpenPinListAction : () -> Unit {
    override operator fun invoke() {
        EventTracker.trackEventWithData("pin_list_visit", "{ \"source\": \"trending_card\" }", false)
        val activityContext = ApplicationContext.activityContext as BaseActivity
        activityContext.supportFragmentManager.openFragment(ProfilePinFragment.newInstance(ProfileSection.SELECTION),
            android.R.id.content,
            true,
            false,
            TransitionType.BOTTOM_TO_TOP,
            false
        )
    }
}
