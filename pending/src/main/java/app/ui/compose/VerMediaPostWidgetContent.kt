/*
 * Holds the arguments for one FullTitle call and replays them, along with the supplied Composer,
 * whenever invoke runs.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import app.feed2.FeedState
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig

private class VerMediaPostWidgetContent(
    private val index: Int,
    private val config: VerMediaPostWidgetViewConfig,
    private val enabled: Boolean,
    private val text: String,
    private val onAction: (FeedState) -> Unit,
    private val changed: Int,
) {
    fun invoke(composer: Composer, stableMask: Int) {
        // Passes changed with its lowest bit forced on and the other bits kept as they are, so 6
        // becomes 7 and 7 stays 7.
        FullTitle(
            index,
            config,
            enabled,
            text,
            onAction,
            composer,
            changed or 1
        )
    }
}
