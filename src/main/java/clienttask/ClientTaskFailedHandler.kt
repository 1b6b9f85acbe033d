/*
 * Stateless failure callback that only logs the client-task failure event.
 */
package clienttask

import app.share.EventTracker

internal object ClientTaskFailedHandler : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent("ct_failed", false)
    }
}
