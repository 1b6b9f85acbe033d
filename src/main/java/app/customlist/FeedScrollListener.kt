/*
 * Reacts to scrolling of the fragment's list. When scrolling comes to rest, it asks the fragment
 * to report the centered card. While scrolling, it shows the create button's label on a fast
 * upward move and clears the label on any downward or zero move.
 */
package app.customlist

import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils

class FeedScrollListener(private val fragment: CustomListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        CommonUtils.logDebug("DevDebug", "onScrollStateChanged: ")
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.binding.customListRV.recyclerView.canScrollVertically(1)) {
                fragment.reportCenteredCard()
            } else {
                fragment.reportCenteredCard()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Upward deltas from -50 to -1 leave the label as it was.
        if (dy < -50) {
            fragment.binding.floatCreate.text = " Create Post"
        }
        if (dy >= 0) {
            fragment.binding.floatCreate.text =""
        }
    }
}
