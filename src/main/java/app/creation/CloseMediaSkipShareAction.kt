/*
 * Zero-argument callback that asks the player listener to share through the skippable channel; a
 * null listener means nothing happens.
 */
package app.creation

import app.models.ShareChannel
import com.android.zero.creation.ui.CloseMediaView
import kotlin.jvm.internal.Lambda

class CloseMediaSkipShareAction(private val closeMediaView: CloseMediaView) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        closeMediaView.playerListener?.share(ShareChannel.SKIPPABLE_SHARE)
    }
}
