/*
 * Renders a PostPoll for the captured poll with 1dp padding; selecting a title opens the story
 * view's poll share sheet.
 */
package app.feed.story

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.PostPoll
import com.android.zero.feed.data.models.Poll
import com.android.zero.feed.presentation.views.StoryInfoView

class PollComposable(
    private val poll: Poll,
    private val view: StoryInfoView
) {
    /**
     * Not an operator, so callers inside a composable must call invoke() by name.
     */
    @Composable
    fun invoke() {
        PostPoll(
            modifier = Modifier.padding(
                horizontal = 1.dp,
                vertical = 1.dp
            ),
            poll = poll,
            onTitleSelected = OpenMediaShareAction(view)
        )
    }
}
