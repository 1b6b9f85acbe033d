/*
 * Posts a reply message only when the remote config flag showPostAsComment is on, by launching a
 * coroutine that uses FeedCardV2CommentCoroutine with the done callback, message and config list
 * state.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostCommentReplyCallback(
    private val scope: CoroutineScope,
    private val onDone: () -> Unit,
    private val configsState: MutableState<List<WidgetDataConfig>>
) : (String) -> Unit {
    override fun invoke(message: String) {
        if (FirebaseRemoteConfigUtil.showPostAsComment()) {
            // FeedCardV2CommentCoroutine is evaluated inside a new lambda, not passed as the block
            // itself. When the flag is off, onDone is not reached.
            scope.launch(
                block = { FeedCardV2CommentCoroutine(onDone, message, configsState) }
            )
        }
    }
}
