package app.feed2

import android.os.Handler
import android.os.Looper
import app.feed.listeners.FeedActionListener
import app.share.UiUtils
import com.android.zero.feedv2.FeedFragment

class FeedLoadingListener(private val fragment: FeedFragment) : FeedActionListener {
    override fun onFirstAction() {
        UiUtils.hideView(fragment.binding.horizontalProgressbar)
        UiUtils.makeVisible(fragment.binding.refreshFeed)
    }

    override fun onSecondAction() {
        UiUtils.makeVisible(fragment.binding.horizontalProgressbar)
    }

    override fun onThirdAction() {
        UiUtils.hideView(fragment.binding.horizontalProgressbar)
    }

    override fun onFourthAction() {
        fragment.showErrorView()
    }

    override fun onFifthAction() {
        Handler(Looper.getMainLooper()).postDelayed({ fragment.callSecondApi() }, 500)
    }
}
