/*
 * Drives paging and the guest-user note for the user list of a ReactionInfoFragment. On each
 * scroll state change it checks how near the list is to its end and asks the fragment's view model
 * for the next page of the selected tab. It records the requested value in the fragment so the
 * same value is not requested twice. It then shows or hides the guest count strip from the
 * fragment's totals and loaded users.
 */
package app.feed.ui

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R

class UserListScrollListener(private val fragment: ReactionInfoFragment) :
    RecyclerView.OnScrollListener() {

    /**
     * Only delegates; all work happens on state changes, not on every scroll step.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Casts layoutManager to LinearLayoutManager, as the check below does, so the list must
        // use a linear layout.
        Log.d(
            "TAG", "onScrollStateChanged: "
                    + (fragment.binding.feedList.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition() + " to  " + fragment.binding.feedList.layoutManager?.itemCount
        )
        // Request the next page once the list is within three items of its end
        if ((fragment.binding.feedList.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition() >= (fragment.binding.feedList.layoutManager?.itemCount
                ?.minus(3) ?: 0)
        ) {
            // With 20 items the threshold is 17, so a last visible position of 17 or more reaches
            // here; a null item count makes the threshold 0.
            when (fragment.binding.tabs.selectedTabPosition) {
                0 -> {
                    if (fragment.instructionText.isNotEmpty()) {
                        // The last requested value is kept in firstTabText and compared ignoring
                        // case, so repeated state changes near the end send the same
                        // instructionText only once.
                        if (!fragment.firstTabText.equals(fragment.instructionText, true)) {
                            fragment.viewModel.getNextReactionUserList(fragment.instructionText)
                            fragment.firstTabText = fragment.instructionText
                        }
                    }
                }
                1 -> {
                    if (fragment.secondTabText.isNotEmpty()) {
                        // Tab 1 keeps its last requested secondTabText in firstTabUrl, under the
                        // same rule.
                        if (!fragment.firstTabUrl.equals(fragment.secondTabText, true)) {
                            fragment.viewModel.getNextLikeReactionUserList(fragment.secondTabText)
                            fragment.firstTabUrl = fragment.secondTabText
                        }
                    }
                }
            }
        }
        // Show how many users of the tab are guests when the loaded list is shorter than the total
        if (fragment.instructionText.isEmpty() && fragment.binding.tabs.selectedTabPosition == 0) {
            // Both tabs subtract the same users list: with firstTabCount 25 and 20 users loaded, 5
            // is formatted into from_guest_users, and at 0 or below the strip hides.
            if (fragment.userListArguments.firstTabCount - fragment.users.size > 0) {
                // With showGuestUserStrip off the strip hides whatever the difference.
                if (fragment.userListArguments.showGuestUserStrip) {
                    fragment.binding.emptyText.makeVisible()
                    fragment.binding.emptyText.text = String.format(
                        fragment.getString(R.string.from_guest_users), (
                                fragment.userListArguments.firstTabCount - fragment.users.size)
                    )
                } else {
                    fragment.binding.emptyText.hideView()
                }
            } else {
                fragment.binding.emptyText.hideView()
            }
        } else if (fragment.secondTabText.isEmpty() && fragment.binding.tabs.selectedTabPosition == 1) {
            // Tab 1 does the same with secondTabCount.
            if (fragment.userListArguments.secondTabCount - fragment.users.size > 0) {
                if (fragment.userListArguments.showGuestUserStrip) {
                    fragment.binding.emptyText.makeVisible()
                    fragment.binding.emptyText.text = String.format(
                        fragment.getString(R.string.from_guest_users), (
                                fragment.userListArguments.secondTabCount - fragment.users.size)
                    )
                } else {
                    fragment.binding.emptyText.hideView()
                }
            } else {
                fragment.binding.emptyText.hideView()
            }
        }
    }
}
