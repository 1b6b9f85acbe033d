/*
 * Drives the feed's chrome from scroll events. Dragging hides the creation view and share strip
 * and cancels any pending restore. Settling schedules showBottomBarsAgain after a remote config
 * delay on the fragment's main handler. Reaching the top while scrolling up slides the location
 * view and collapses the location bar. The fragment's pendingAction, isPaused and isScrollEnabled
 * flags carry state between events.
 */
package app.feed.ui

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import app.share.CommonUtils
import app.share.SlideUpRunnable
import app.share.hideView
import animation.slideDownAndHide

/** Scroll listener of the feed list that drives the strip, creation view and location view animations. */
class FeedScrollListener(val fragment: ListFeedFragment) : RecyclerView.OnScrollListener() {
    /**
     * Previous first visible position, so the scroll-to-top work fires only on the event where
     * position 0 is first reached. Starting at -1 lets an initial upward scroll at row 0 trigger
     * it.
     */
    var lastFirstVisibleItem = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val b = fragment
        CommonUtils.logDebug("JordanDebug", "onScrollStateChanged: ")
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            b.binding.slideUpAnimation.hideView()
            // At the bottom of the list no restore is scheduled; only the centered card is
            // tracked.
            if (!b.binding.feedRecycleView.canScrollVertically(1)) {
                b.trackCenteredCard()
            } else {
                val delay = FirebaseRemoteConfigUtil.slideUpDownAnimation;

                // Schedule the delayed action while the list can still scroll down
                if (delay > 0 && !b.isLocationRequested && b.isFeedMode()) {
                    // Removing the old callback first keeps at most one restore pending, so
                    // repeated settles only push the restore later.
                    b.pendingAction?.let { b.mainHandler.removeCallbacks(it) }
                    b.pendingAction = Runnable { b.showBottomBarsAgain() }
                    b.mainHandler.postDelayed(b.pendingAction!!, delay)
                }
                b.trackCenteredCard()
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

            val delay = FirebaseRemoteConfigUtil.slideUpDownAnimation;
            if (delay > 0) {
                // Cancel the pending delayed action
                b.pendingAction?.let {
                    b.mainHandler.removeCallbacks(it)
                    b.pendingAction = null
                }

                if (!b.isLocationRequested && b.isFeedMode()
                    && !FirebaseRemoteConfigUtil.isBottomTabsEnabled
                ) {

                    // isPaused makes the creation view slide down only once until something clears
                    // the flag, and only when its animation duration is positive.
                    if (!b.isPaused) {
                        val duration1 = FirebaseRemoteConfigUtil.creationAnimDuration;
                        if (duration1 > 0) {
                            b.binding.bottomCreationView.slideDownAndHide(b.context, true)
                            b.isPaused = true
                        }

                    }
                    // isScrollEnabled plays the same role for the share strip, so it hides once
                    // per cycle.
                    if (!b.isScrollEnabled) {
                        b.isScrollEnabled = true
                        b.binding.shareStripLL.slideDownAndHide(b.context, true)
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // A layout manager that is not linear yields -1, so the top-of-list branch never fires.
        val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition() ?: -1

        // Detect upward scroll to top
        if (dy < 0 && firstVisibleItem == 0 && firstVisibleItem != lastFirstVisibleItem) {
            val b = fragment
            if (b.isFeedMode()) {
                val locationView = b.binding.changeLocationView
                locationView.post(SlideUpRunnable(locationView, 300L, 0))

                if (b.isLocationBarShown()) {
                    b.collapseLocationBar()

                    // Hiding waits 300 ms so the collapse runs before the layout disappears.
                    val hideBarRunnable = Runnable { b.binding.locationLayout.hideView() }
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(hideBarRunnable, 300)
                }
            }
        }

        lastFirstVisibleItem = firstVisibleItem
    }
}
