/*
 * Logs a create-your-own-ad click event, then opens a fixed promotion link through
 * DeepLinkHandler; the promotion card footer runs it on tap.
 */
package app.ui.compose

import app.permission.DeepLinkHandler
import app.share.EventTracker

object CreateYourOwnClick : () -> Unit {
    override fun invoke() {
        EventTracker.trackEventWithData("create_ads_clicked", "create_your_own_card", false)
        DeepLinkHandler.handleDeepLink("https://promotions.example/app/promotion?utm_source=banner_ad&utm_medium=create_your_own_ad_cta&utm_origin=app&open_chrome=true")
    }
}
