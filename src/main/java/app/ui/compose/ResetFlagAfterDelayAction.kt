/*
 * Sends a comment after 100 ms, then clears commentValidCheck one second later.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ResetFlagAfterDelayAction(
    sendComment: () -> Unit,
    commentValidCheck: MutableState<Boolean>,
) {
    delay(100)
    sendComment()
    delay(1000)
    commentValidCheck.value = false
}
