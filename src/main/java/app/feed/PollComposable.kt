/*
 * Composable lambda that renders the post's poll in voting mode. Selecting the poll title runs
 * PollDismissAction, which opens the poll share sheet through the share handler.
 */
package app.feed

import androidx.compose.runtime.Composable
import app.feed.share.PostShareHandler
import app.ui.compose.PostPoll
import com.android.zero.feed.data.models.Poll

internal class PollComposable(
    private val poll: Poll,
    private val controller: PostShareHandler,
) : @Composable() (() -> Unit) {
    @Composable
    override fun invoke() {
        PostPoll(
            poll = poll,
            isVoting = true,
            onTitleSelected = PollDismissAction(controller),
        )
    }
}
