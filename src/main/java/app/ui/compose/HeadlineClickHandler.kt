/*
 * Builds a debounced headline click handler that opens the headline's deep link and logs the
 * click.
 */
package app.ui.compose

import app.permission.DeepLinkHandler
import app.share.EventTracker
import com.android.zero.models.HeadlineData
import kotlin.jvm.internal.Ref

fun getOnClick(
    lastClick: Ref.LongRef,
    longClick: Boolean,
    headline: HeadlineData?
): () -> Unit = {
    val now = System.currentTimeMillis()
    // Ignore clicks that come within a second of the last handled one
    if (now - lastClick.element >= 1000) {
        lastClick.element = now
        // Long clicks still use up the debounce window but open nothing; a null headline or link
        // is skipped the same way.
        if (!longClick) {
            headline?.deepLink?.let { deepLink ->
                EventTracker.trackEventWithData("headline_card", "click", false)
                DeepLinkHandler.handleDeepLink(deepLink)
            }
        }
    }
}
