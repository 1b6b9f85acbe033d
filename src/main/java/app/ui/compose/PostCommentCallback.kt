/*
 * Posts a message as a comment only when the remote config flag showPostAsComment is on. It does
 * this by launching CommentSeedLambda with the done callback, the message and the config list
 * state.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostCommentCallback(
    private val scope: CoroutineScope,
    private val onDone: () -> Unit,
    private val configsState: MutableState<List<WidgetDataConfig>>
) : (String) -> Unit {
    override fun invoke(message: String) {
        // When the flag is off, the message is dropped and onDone is not called from here.
        if (FirebaseRemoteConfigUtil.showPostAsComment()) {
            scope.launch(
                block = CommentSeedLambda(onDone, message, configsState)
            )
        }
    }
}
