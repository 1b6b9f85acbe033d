/*
 * Collapses or expands the tabs from vertical scroll deltas. The state is recorded in
 * CommonViewModel.currentTabState, so showTabs is called only when the state changes.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.models.PanelState
import app.share.CommonUtils
import com.android.zero.viewmodels.CommonViewModel

internal class TabStateScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        CommonUtils.logDebug(
            "ScrollingState 2",
            "onScrolled $dy,  currentTabState = ${CommonViewModel.currentTabState}",
        )
        // Scrolling down by more than 50 px in one event collapses the tabs, and any upward delta
        // expands them. Deltas from 0 to 50 change nothing; for example, dy 30 keeps the current
        // state.
        if (dy > 50) {
            if (CommonViewModel.currentTabState != PanelState.COLLAPSING) {
                CommonViewModel.currentTabState = PanelState.COLLAPSING
                CommonViewModel.showTabs(false)
            }
        } else if (dy < 0) {
            if (CommonViewModel.currentTabState != PanelState.EXPANDING) {
                CommonViewModel.currentTabState = PanelState.EXPANDING
                CommonViewModel.showTabs(true)
            }
        }
    }
}
