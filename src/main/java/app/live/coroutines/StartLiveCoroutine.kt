/*
 * Sends the typed text to starLive; a non-null response opens the in-live screen, while null
 * leaves this screen unchanged.
 */
package app.live.coroutines

import com.android.zero.live.beforelive.presentation.GoLiveActivity
import com.android.zero.live.inlive.presentation.InLiveActivity

suspend fun GoLiveActivity.startLiveCoroutine() {
    val response = viewModel.value.repository.starLive(binding.inputField.text.toString())
    if (response != null) {
        InLiveActivity.start(this@startLiveCoroutine)
        // Finishing after the start means Back from the in-live screen does not return here.
        finish()
    }
}
