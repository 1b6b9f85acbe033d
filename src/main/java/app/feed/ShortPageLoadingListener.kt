package app.feed

import app.feed.listeners.FeedActionListener
import app.share.UiUtils
import com.android.zero.short_page.ShortPageFragment

internal class ShortPageLoadingListener(
    private val fragment: ShortPageFragment,
) : FeedActionListener {
    /**
     * Hides h and shows m; the later actions only toggle h.
     */
    override fun onFirstAction() {
        UiUtils.hideView(fragment.getBinding().h)
        UiUtils.makeVisible(fragment.getBinding().m)
    }

    override fun onSecondAction() {
        UiUtils.makeVisible(fragment.getBinding().h)
    }

    override fun onThirdAction() {
        UiUtils.hideView(fragment.getBinding().h)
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
