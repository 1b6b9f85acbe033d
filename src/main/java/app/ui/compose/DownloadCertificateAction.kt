/*
 * Handles a tap on the certificate download control. It ignores taps that come too soon after the
 * last one, logs a tracking event, and then shares the current certificate view with no specific
 * share target.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.share.EventTracker
import app.share.shareViewWithPermission
import certificate.CertificateDownloadable
import kotlin.jvm.internal.Ref

class DownloadCertificateAction(
    private val lastClick: Ref.LongRef,
    private val state: MutableState<CertificateDownloadable?>,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Worked example: if lastClick is 5000 and now is 5800, the gap is 800 ms, so the tap is
        // dropped.
        if (now - lastClick.element >= 1000L) {
            // Only accepted taps move the timestamp, so repeated ignored taps never push the wait
            // further out.
            lastClick.element = now

            EventTracker.trackEventWithData("certificate", "downloaded", false)
            // The event is already logged at this point, even when the state holds null and
            // nothing gets shared.
            state.value?.let { downloadable ->
                shareViewWithPermission(downloadable, text, null)
            }
        }
    }
}
