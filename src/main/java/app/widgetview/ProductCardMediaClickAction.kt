/*
 * Click callback for a product card's extra-media row: it logs the click, marks the product as
 * clicked for the session, then opens the product's deep link.
 */
package app.widgetview

import app.permission.DeepLinkHandler
import app.share.EventTracker
import com.android.zero.analytics.SessionTracker

class ProductCardMediaClickAction(private val productCard: ProductCardView) :
  () -> Unit {
  override fun invoke() {
    EventTracker.trackEventWithData("product_card", "other_media_clicked", false)

    // Session-level signal: user clicked into the product
    SessionTracker.markProductClicked(productCard.dataConfig.id!!)

    // The product id becomes the last path segment.
    val deepLink =
      buildString {
        append("https://marketplace.example/app/buy-sell/product")
        append('/')
        append(productCard.dataConfig.id)
      }
    DeepLinkHandler.handleDeepLink(deepLink)
  }
}
