/*
 * Handles pages of users who saw a post, for the reaction info fragment's first tab. Each page's
 * users are appended to the fragment's shared list and its next token is stored in
 * instructionText. While the list holds at most 8 users, another page is requested through the
 * view model. The first tab label and the adapter are then refreshed.
 */
package app.feed.ui

import android.util.Log
import androidx.lifecycle.Observer
import com.android.zero.feed.data.models.PostSeenData

class PostSeenObserver(private val fragment: ReactionInfoFragment) : Observer<PostSeenData?> {
    override fun onChanged(data: PostSeenData?) {
        fun setUpObserver() {
            Log.d("TAG", "setUpObserver: $data")
            fragment.apply {
                // The fragment's clearOnTabChange runs on every emission before anything is
                // appended, even when data is null.
                ReactionInfoFragment.clearOnTabChange(this, selectedTab)
                data?.let { newData ->
                    // Append new users to data list
                    newData.users?.let {
                        users.addAll(it)
                    }
                    newData.next?.apply {
                        instructionText = this
                        // Example: a page that brings the list to 5 users with a new token fetches
                        // another; at 9 users fetching stops, and a token equal to firstTabText
                        // ignoring case is not requested twice.
                        if (users.size in 0..8
                            && instructionText.isNotEmpty()
                            && !firstTabText.equals(
                                instructionText,
                                true
                            )
                        ) {
                            viewModel.getNextReactionUserList(instructionText)
                            // Remembering the requested token stops a repeated emission of the
                            // same page from triggering a duplicate request.
                            firstTabText = instructionText
                        }
                    }

                    if (newData.next == null) {
                        // Without a next token, instructionText is blanked so the previous page's
                        // token is not kept.
                        instructionText = ""
                    }
                    binding.tabs.getTabAt(0)?.text = this.userListArguments.firstTabString
                    adapter.notifyDataSetChanged()
                }
            }
        }

        setUpObserver()
    }

}
