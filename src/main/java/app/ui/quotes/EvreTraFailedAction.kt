/*
 * When invoked, logs a failed premium download event to EventTracker, then runs the optional
 * onFailure callback.
 */
package app.ui.quotes

import app.share.EventTracker

@Suppress("DEPRECATION")
class EvreTraFailedAction(
  private val onFailure: (() -> Unit)?
) : () -> Unit {
  override fun invoke() {
    val msg = "Unable to download original video."
    EventTracker.trackEventWithData("premium_download", "premium_download_failed: $msg", false)
    onFailure?.invoke()
  }
}
