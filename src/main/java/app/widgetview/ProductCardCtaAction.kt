package app.widgetview

import app.permission.DeepLinkHandler
import app.share.EventTracker
import com.android.zero.analytics.SessionTracker

class ProductCardCtaAction(private val owner: ProductCardView) : () -> Unit {

    /**
     * Handles the main CTA click by logging the event and executing the associated deep link.
     */
    override operator fun invoke() {
        EventTracker.trackEventWithData("product_card", "main_cta_clicked", false)
        // Without a button URL the click is only logged and the product is not marked clicked.
        owner.dataConfig.data.button?.url?.let {
            DeepLinkHandler.handleDeepLink(it)
            // Marks product as clicked in SessionTracker
            SessionTracker.markProductClicked(owner.dataConfig.id!!)
        }
    }
}
