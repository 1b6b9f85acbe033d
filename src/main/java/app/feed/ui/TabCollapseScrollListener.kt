/*
 * Collapses or expands the tabs from the vertical scroll delta, storing the current direction in
 * CommonViewModel so showTabs is called only when the direction changes.
 */
package app.feed.ui

import androidx.recyclerview.widget.RecyclerView
import com.android.zero.viewmodels.CommonViewModel
import app.share.CommonUtils
import app.models.PanelState

/** Collapses or expands the tabs depending on the vertical scroll direction. */
class TabCollapseScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        CommonUtils.logDebug("ScrollingState 1", "onScrolled $dy, currentTabState = " + CommonViewModel.currentTabState)

        // for tabs status
        if (dy > 50 && CommonViewModel.currentTabState != PanelState.COLLAPSING) {
            CommonViewModel.currentTabState = PanelState.COLLAPSING
            CommonViewModel.showTabs(false)
        } else if (dy < 0 && CommonViewModel.currentTabState != PanelState.EXPANDING) {
            CommonViewModel.currentTabState = PanelState.EXPANDING
            CommonViewModel.showTabs(true)
        }
    }
}
