/*
 * Waits two seconds, then enters a greeting and clicks submit as if the user did.
 */
package app.live.coroutines

import com.android.zero.live.beforelive.presentation.GoLiveActivity
import kotlinx.coroutines.delay

suspend fun GoLiveActivity.greetingCoroutine() {
    delay(2000L)
    binding.inputField.setText("Hi")
    binding.submitButton.performClick()

}
