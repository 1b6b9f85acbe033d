/*
 * Handles a tap on the share-to-others action for a certificate. Taps that arrive within
 * timeMillis of the last accepted one are dropped; an accepted tap logs a tracking event and then
 * shares whatever certificate pinState holds at that moment.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.share.CommonUtils
import app.share.EventTracker
import app.share.shareViewWithPermission
import certificate.CertificateDownloadable
import kotlin.jvm.internal.Ref

class LogOthersShareClick(
    private val lastClickTimeRef: Ref.LongRef,
    private val timeMillis: Long,
    private val pinState: MutableState<CertificateDownloadable?>,
    private val pinId: String,
) : Function0<Unit> {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore clicks that come within a second of the last handled one.
        if (now - lastClickTimeRef.element < timeMillis) return

        // The timestamp is stored before tracking and sharing, so taps made while that work runs
        // still fall inside the window.
        lastClickTimeRef.element = now
        EventTracker.trackEventWithData("certificate", "others", false)
        // When the state is null, the event has already been tracked but nothing is shared.
        pinState.value?.let {
            shareViewWithPermission(
                it,
                pinId,
                CommonUtils.ShareTarget.OTHERS
            )
        }
    }
}
