/*
 * Decrements msgCount once per second until it reaches zero; a null or non-positive start returns
 * at once.
 */
package welbevia

import com.android.zero.ui.welbevia.ShuruWelbeViaViewModel
import kotlinx.coroutines.delay

suspend fun startTimerCoroutine(viewModel: ShuruWelbeViaViewModel) {
    var currentCount = viewModel.msgCount.value ?: 0
    while (true) {
        if (currentCount <= 0) {
            break
        }

        delay(1000L) // Delay for 1 second

        val newCount = currentCount - 1
        // postValue is used, so the update is delivered on the main thread.
        viewModel.msgCount.postValue(newCount)
        currentCount = newCount
    }
}
