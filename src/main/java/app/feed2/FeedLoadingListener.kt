/*
 * Routes the five FeedActionListener callbacks to FeedFragment UI changes: toggling the horizontal
 * progress bar, showing the refresh view, showing the error view, or starting playback.
 */
package app.feed2

import android.os.Handler
import android.os.Looper
import app.feed.listeners.FeedActionListener
import app.share.hideView
import app.share.makeVisible
import com.android.zero.feedv2.FeedFragment

class FeedLoadingListener(private val fragment: FeedFragment) : FeedActionListener {
    override fun onFirstAction() {
        fragment.binding.horizontalProgressbar.hideView()
        fragment.binding.refreshFeed.makeVisible()
    }

    override fun onSecondAction() {
        fragment.binding.horizontalProgressbar.makeVisible()
    }

    override fun onThirdAction() {
        fragment.binding.horizontalProgressbar.hideView()
    }

    override fun onFourthAction() {
        fragment.showErrorView()
    }

    override fun onFifthAction() {
        // Playback runs 500 ms later on the main thread, and tabIndex is read when the task runs,
        // not when it is posted.
        Handler(Looper.getMainLooper()).postDelayed({ fragment.playCurrentItem(fragment.tabIndex) }, 500)
    }
}
