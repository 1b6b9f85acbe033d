/*
 * Handles a business strip click. It drops clicks that come too soon after the last accepted one,
 * then logs a click event, calls onClick with true and opens the deep link from the config.
 */
package app.ui.compose

import app.permission.DeepLinkHandler
import app.share.EventTracker
import com.android.zero.models.BusinessStripConfig
import kotlin.jvm.internal.Ref

class BusinessStripClickAction(
    private val lastClick: Ref.LongRef,
    private val interval: Long,
    private val onClick: (Boolean) -> Unit,
    private val config: BusinessStripConfig,
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Clicks within the interval of the previous one are ignored
        if (currentTime - lastClick.element < interval) {
            return
        }
        // The time lives in a shared Ref, so handlers holding the same Ref share one window. With
        // the last click at 1000, an interval of 500 and a click at 1400, 400 < 500 and the click
        // is ignored.
        lastClick.element = currentTime

        EventTracker.trackEventWithData("business_strip", "clicked", false)

        val deepLink = config.deepLink
        onClick(true)

        DeepLinkHandler.handleDeepLink(deepLink)
    }
}
