/*
 * Scroll listener that hides the soft keyboard each time the feed list's scroll state changes.
 */
package app.feed.ui2

import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.android.zero.common.ApplicationContext

class FeedScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The current activity context must be a BaseActivity, because the cast throws for any
        // other type or for null.
        with(ApplicationContext.activityContext as BaseActivity) {
            hideKeyboard()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
