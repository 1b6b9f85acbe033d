/*
 * Runs the callback only after the remote-config delay completes; if the calling coroutine is
 * cancelled while suspended in delay, the callback never runs.
 */
package app.ui.compose

import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import kotlinx.coroutines.delay

/**
 * Waits for [FirebaseRemoteConfigUtil.getProfilePinPostCreationDelay] before invoking [onDelayElapsed].
 */
class PostCreationDelayAction(
    private val onDelayElapsed: () -> Unit,
) {
    suspend operator fun invoke() {
        delay(FirebaseRemoteConfigUtil.getProfilePinPostCreationDelay())
        onDelayElapsed()
    }
}
