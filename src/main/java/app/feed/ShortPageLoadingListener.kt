/*
 * Maps the feed's five numbered callbacks onto the short page fragment: footer progress
 * visibility, the refresh icon, the error state, and clearing the onPauseCalled flag.
 */
package app.feed

import app.feed.listeners.FeedActionListener
import app.share.hideView
import app.share.makeVisible
import com.android.zero.short_page.ShortPageFragment

internal class ShortPageLoadingListener(
    private val fragment: ShortPageFragment,
) : FeedActionListener {
    /**
     * Hides the footer progress and shows the refresh icon; the later actions only toggle the
     * footer progress.
     */
    override fun onFirstAction() {
        fragment.binding.footerLoading.hideView()
        fragment.binding.refreshIcon.makeVisible()
    }

    override fun onSecondAction() {
        fragment.binding.footerLoading.makeVisible()
    }

    override fun onThirdAction() {
        fragment.binding.footerLoading.hideView()
    }

    override fun onFourthAction() {
        fragment.showError()
    }

    override fun onFifthAction() {
        // Clears onPauseCalled only after 500 ms on the main looper, so the flag keeps its value
        // for that window after the fifth action fires.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
            { fragment.onPauseCalled = false }, 500,
        )
    }
}
