/*
 * Zero-argument callback that asks the view's player listener to share through the end-screen
 * channel; a null listener makes it a no-op.
 */
package app.creation

import app.models.ShareChannel
import com.android.zero.creation.ui.CloseMediaView
import kotlin.jvm.internal.Lambda

class CloseMediaEndScreenShareAction(private val closeMediaView: CloseMediaView) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        closeMediaView.playerListener?.share(ShareChannel.END_SCREEN_SHARE)
    }
}
