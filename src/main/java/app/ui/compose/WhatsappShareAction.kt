/*
 * Handles a tap on the certificate WhatsApp share control. It drops taps that come too soon after
 * the last one, logs a tracking event, and then shares the current certificate view with WhatsApp
 * as the share target.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.share.CommonUtils
import app.share.EventTracker
import app.share.shareViewWithPermission
import certificate.CertificateDownloadable
import kotlin.jvm.internal.Ref

class WhatsappShareAction(
    private val lastClick: Ref.LongRef,
    private val state: MutableState<CertificateDownloadable?>,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // A tap counts only if at least 1000 ms have passed. For example, lastClick 2000 and now
        // 3000 gives a gap of 1000, so the tap is accepted.
        if (now - lastClick.element >= 1000L) {
            lastClick.element = now

            // The event is logged before the null check, so it is recorded even when nothing is
            // shared.
            EventTracker.trackEventWithData("certificate", "whatsapp", false)
            // A null state means no certificate is ready, so the accepted tap logs the event but
            // shares nothing.
            state.value?.let { downloadable ->
                shareViewWithPermission(
                    downloadable,
                    text,
                    CommonUtils.ShareTarget.WHATSAPP
                )
            }
        }
    }
}
