package recycler

import app.feed.listeners.FeedActionListener
import app.helpers.hideView
import app.helpers.showView
import com.android.zero.ui.notifications.NotificationsFragment

/**
 * Load callbacks of the notifications list, in the same slots as the feed's loading listener:
 * second shows the progress bar, first and third hide it, fourth shows the error state and fifth
 * (a page set has been submitted) ends the pull-to-refresh spinner.
 */
class GlobalRecyclerListener(private val fragment: NotificationsFragment) : FeedActionListener {
    override fun onFirstAction() {
        fragment.binding.progressBar.hideView()
    }

    override fun onSecondAction() {
        fragment.binding.progressBar.showView()
    }

    override fun onThirdAction() {
        fragment.binding.progressBar.hideView()
    }

    override fun onFourthAction() {
        fragment.showErrorState()
    }

    override fun onFifthAction() {
        fragment.binding.progressBar.hideView()
        fragment.binding.pullToRefresh.isRefreshing = false
    }
}
