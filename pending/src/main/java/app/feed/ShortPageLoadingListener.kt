package app.feed

import app.feed.listeners.FeedActionListener
import app.share.hideView
import app.share.makeVisible
import com.android.zero.short_page.ShortPageFragment

internal class ShortPageLoadingListener(
    private val fragment: ShortPageFragment,
) : FeedActionListener {
    /**
     * Hides h and shows m; the later actions only toggle h.
     */
    override fun onFirstAction() {
        fragment.getBinding().h.hideView()
        fragment.getBinding().m.makeVisible()
    }

    override fun onSecondAction() {
        fragment.getBinding().h.makeVisible()
    }

    override fun onThirdAction() {
        fragment.getBinding().h.hideView()
    }

    override fun onFourthAction() {
        fragment.showError()
    }

    /**
     * Clears onPauseCalled 500 ms later on the main looper, not immediately.
     */
    override fun onFifthAction() {
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
            { fragment.onPauseCalled = false }, 500,
        )
    }
}
