package welbevia

import com.android.zero.ui.welbevia.ShuruWelbeViaViewModel
import kotlinx.coroutines.delay

/**
 * Counts down one per second: 3 gives 2, 1, 0, then stops.
 */
suspend fun startTimerCoroutine(viewModel: ShuruWelbeViaViewModel) {
    while (true) {
        val currentCount = viewModel.msgCount.value ?: 0
        if (currentCount <= 0) {
            break
        }

        delay(1000L) // Delay for 1 second

        val newCount = viewModel.msgCount.value?.minus(1)
        viewModel.msgCount.postValue(newCount)
    }
}
