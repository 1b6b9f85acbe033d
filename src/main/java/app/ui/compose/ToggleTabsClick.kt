/*
 * Toggles the tabs through CommonViewModel; PromotionCard's outer box runs it on taps.
 */
package app.ui.compose

import com.android.zero.viewmodels.CommonViewModel

object ToggleTabsClick : () -> Unit {
    override fun invoke() {
        CommonViewModel.toggleTabs()
    }
}
