/*
 * Handles clicks from several unrelated screens in one listener class, where kind selects the
 * branch and target is cast to that branch's type. A mismatched target throws ClassCastException
 * on click. The branches cover paging the feed list forward by one row, opening a post's overflow
 * menu, starting a live session, and going back from profile editing. Kinds other than 0 to 3 fall
 * to the last branch.
 */
package app.feed.ui

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import com.android.zero.R
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.feed.presentation.views.StoryInfoView
import com.android.zero.live.beforelive.presentation.GoLiveActivity
import com.applovin.impl.mediation.debugger.ui.testmode.a_2
import app.helpers.hasUserPermission
import app.helpers.isCurrentAccount
import app.live.coroutines.startLiveCoroutine
import app.profile.EditProfileFragment

/**
 * Click listener shared by several views; [kind] selects the action that is run on [target].
 */
class FeedActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val d = target as ListFeedFragment
                val layoutManager = d.binding.feedRecycleView.layoutManager as LinearLayoutManager
                // Scrolls only when a row exists after the last visible one; with 10 items and
                // last visible 9 nothing moves, but the event is still logged.
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                if (lastVisible != RecyclerView.NO_POSITION && lastVisible < layoutManager.itemCount - 1) {
                    d.binding.feedRecycleView.smoothScrollToPosition(lastVisible + 1)
                }
                d.eventTracker.logEvent("post_seen_task", "button_clicked")
            }
            1 -> {
                val d = target as StoryInfoView
                val popup = PopupMenu(d.context, view)
                // The view itself handles menu item clicks, so the menu's actions are resolved in
                // StoryInfoView.
                popup.setOnMenuItemClickListener(d)
                // Users without the permission flag who also do not own the post (a null user id
                // in the widget data is passed as is) get the report menu; everyone else gets the
                // full actions menu.
                if (!d.context.hasUserPermission &&
                    !d.context.isCurrentAccount(d.widgetConfig.mediaPostWidgetDataConfig.data?.userData?.userId)) {
                    popup.menuInflater.inflate(R.menu.report_post, popup.menu)
                    MenuCompat.setGroupDividerEnabled(popup.menu, true)
                } else {
                    popup.menuInflater.inflate(R.menu.actions, popup.menu)
                    MenuCompat.setGroupDividerEnabled(popup.menu, true)
                }
                popup.show()
            }
            2 -> {
                val d = target as GoLiveActivity
                // Runs in the activity's lifecycle scope, so the coroutine is cancelled when the
                // activity is destroyed.
                d.lifecycleScope.launch { d.startLiveCoroutine() }
            }
            3 -> {
                val d = target as EditProfileFragment
                // Does nothing when the fragment is no longer attached to an activity.
                d.activity?.onBackPressed()
            }
            else -> {
                val d = target as a_2
                a_2.a(d, view)
            }
        }
    }
}
