/*
 * Handles a Facebook share tap, debounced through a Ref.LongRef that callers may share between
 * instances. A tap counts only once debounceMillis have passed since the last counted one; it then
 * logs an analytics event and, if shareInfoState holds a CertificateDownloadable, shares it with
 * shareUrl as the message.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.share.CommonUtils
import app.share.EventTracker
import app.share.shareViewWithPermission
import certificate.CertificateDownloadable

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Shares to Facebook, ignoring clicks within one second of the last handled one.
 */
class FacebookShareClickAction(
    private val lastClickTimeRef: Ref.LongRef,
    private val debounceMillis: Long,
    private val shareInfoState: MutableState<*>,
    private val shareUrl: String,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = lastClickTimeRef.element
        if (currentTime - lastClickTime >= debounceMillis) {
            // The time is stored before the null check, so even a tap with no certificate restarts
            // the window.
            lastClickTimeRef.element = currentTime
            EventTracker.trackEventWithData("certificate", "facebook", false)
            val shareInfo = shareInfoState.value as CertificateDownloadable?
            if (shareInfo != null) {
                shareViewWithPermission(
                    view = shareInfo,
                    shareMsg = shareUrl,
                    shareMode = CommonUtils.ShareTarget.FACEBOOK,
                )
            }
        }
    }
}
