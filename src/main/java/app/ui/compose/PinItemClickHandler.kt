/*
 * Handles a tap on a profile pin. It first logs a pin page visit event with the profile card as
 * source. It then follows the pin's deep link if there is one; otherwise it replaces the screen
 * content with a details fragment built from the pin id.
 */
package app.ui.compose

import app.permission.DeepLinkHandler
import pins.PinDetailsFragment
import app.share.EventTracker
import app.share.openFragment
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.dto.ProfilePinModel

object PinItemClickHandler : (ProfilePinModel) -> Unit {
    override fun invoke(pin: ProfilePinModel) {
        EventTracker
            .trackEventWithData("pin_page_visit", "{ \"source\": \"profile_pin_card\" }", false)

        val deepLink = pin.deepLink
        if (deepLink != null) {
            DeepLinkHandler.handleDeepLink(deepLink)
        } else {
            // The `as` cast throws if the activity context is null or is not a BaseActivity.
            val baseActivity: BaseActivity = ApplicationContext.activityContext as BaseActivity
            baseActivity.supportFragmentManager.openFragment(
                containerId = android.R.id.content,
                baseFragment = PinDetailsFragment.newInstanceFromPinId(pin.id, null),
                replace = true,
                addToBackStack = false
            )
        }
    }
}
