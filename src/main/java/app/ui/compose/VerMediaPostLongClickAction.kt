/*
 * Long-click handler that opens the same support sheet as a plain click, for the given config.
 */
package app.ui.compose

import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig

class VerMediaPostLongClickAction(
    private val config: VerMediaPostWidgetViewConfig
) : () -> Unit {
    override fun invoke() {
        showSupportSheet(config)
    }
}
