package app.widgetview

import android.content.Context
import app.links.addUtmParams
import app.share.DeeplinkHandler
import app.share.EventTracker
import app.share.createShortLink
import com.android.zero.analytics.SessionTracker
import com.android.zero.common.utils.FirebaseRemoteConfigUtil

class ProductCardShareAction(private val context: Context?, private val owner: ProductCardView) : () -> Unit {

    /**
     * Handles the share action:
     *  Logs the event for analytics
     *  Updates the UI to indicate that the share action is in progress
     *  Generates a share link and initiates the share process
     */
    override operator fun invoke() {

        // Without a context nothing happens: no event, no share, and the button stays enabled.
        if (context != null) {
            // Log the share event for the product card
            EventTracker.trackEventWithData("product_card", "share", false)

            // Disable clicking and fade the share button while the share process is pending
            owner.binding.shareButton.isClickable = false
            // Re-enabling is left to ProductCardEnableAction, which is handed to DeeplinkHandler
            // below.
            owner.binding.shareButton.alpha = 0.2f

            // Build the product share URL and start sharing
            createShortLink(
                context,
                ("https://links.example/app/buy-sell/product/" + owner.dataConfig.id).addUtmParams("product",
                    "share",
                    "product",
                    null
                ),
                FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
                DeeplinkHandler(context, ProductCardEnableAction(owner))
            )
            // Session tracking needs a product id; with none it is skipped while the share still
            // proceeds.
            owner.dataConfig.id?.let {
                SessionTracker.shareContent(
                    it,
                    "product",
                    owner.dataConfig.data.source
                )
            }
        }
    }
}
