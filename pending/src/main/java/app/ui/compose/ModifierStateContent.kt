/*
 * Wraps a CommentBoxUi call as a composable function value, passing the captured modifier, state,
 * content and default flags. It ignores the changed value it is invoked with and instead sends
 * changedFlags with its lowest bit set, so 6 becomes 7.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.feed2.FeedState

class ModifierStateContent(
    private val modifier: Modifier,
    private val state: State<Int>,
    private val content: (FeedState) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        CommentBoxUi(
            modifier = modifier,
            state = state,
            content = content,
            changed = changedFlags or 0x1,
            default = defaultFlags,
            composer = composer,
        )
    }
}
