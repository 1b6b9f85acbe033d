/*
 * Long-press callback that launches UnpinProfileCoroutine for its stored pin in the given scope,
 * so the press returns without waiting.
 */
package app.ui.compose

import com.android.zero.feed.data.models.dto.ProfilePinModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PinRemoveLauncher(
    private val coroutineScope: CoroutineScope,
    private val pinItem: ProfilePinModel
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            UnpinProfileCoroutine(pinItem)
        }
    }
}
