/*
 * Routes clicks from several unrelated views through one listener class, where the constructor's
 * kind number picks the branch and target is cast to the type that branch expects. A target that
 * does not match its kind throws ClassCastException on click. Kinds 0 to 4 have their own
 * branches, and every other value, negative ones included, falls to the last branch.
 */
package app.feed.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.media3.ui.PlayerControlView
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.feed.presentation.views.CommentsSuggestion
import com.applovin.impl.mediation.debugger.ui.testmode.a_2
import com.inmobi.media.u7_2
import app.player.AudioVideoPlayerManager
import app.share.hideView
import app.share.makeVisible
import app.profile.LanguageSelectionFragment

/**
 * Click listener shared by several views; [kind] selects the action that is run on [target].
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Hides the refresh button, shows the creation view only in feed mode with bottom tabs
            // off, then reloads the feed with false.
            0 -> {
                val d = target as ListFeedFragment
                d.binding.refreshFeed.hideView()
                if (d.isFeedMode() && !FirebaseRemoteConfigUtil.isBottomTabsEnabled) {
                    d.binding.bottomCreationView.makeVisible()
                }
                d.loadFeedData(false)
            }
            1 -> {
                val d = target as PlayerControlView
                AudioVideoPlayerManager.getInstance(d.context).pausePlayer()
            }
            2 -> {
                val d = target as CommentsSuggestion
                val rv = d.binding.suggestionRV
                (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    .let { rv.smoothScrollToPosition(it + 3) }
            }
            3 -> {
                val d = target as LanguageSelectionFragment
                // Does nothing when the fragment is no longer attached to an activity.
                d.activity?.onBackPressed()
            }
            4 -> {
                val d = target as a_2
                a_2.b(d, view)
            }
            else -> {
                val d = target as u7_2
                u7_2.a(d, view)
            }
        }
    }
}
