/*
 * Click callback that tracks a box-click event and then opens complaint creation through its deep
 * link.
 */
package app.feed.ui

import app.permission.DeepLinkHandler
import app.share.EventTracker

object ComplainCreationOpener : () -> Unit {
    override fun invoke() {
        EventTracker.trackEventWithData("complain_creation_opened", "box_clicked", false)
        DeepLinkHandler.handleDeepLink("/complain_creation")
    }
}
