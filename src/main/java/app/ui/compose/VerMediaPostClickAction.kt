/*
 * Click handler that opens the support sheet for the given vertical media post config through
 * showSupportSheet.
 */
package app.ui.compose

import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig

class VerMediaPostClickAction(
    private val config: VerMediaPostWidgetViewConfig
) : () -> Unit {
    override fun invoke() {
        showSupportSheet(config)
    }
}
