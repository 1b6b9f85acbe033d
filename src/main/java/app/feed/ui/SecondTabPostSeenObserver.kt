/*
 * Second-tab counterpart of the first tab's post-seen handling: it appends each page's users to
 * the shared list, keeps the next token in secondTabText and requests further pages through
 * getNextLikeReactionUserList. It relabels tab 1, refreshes the adapter and blanks the empty-state
 * text on every non-null emission.
 */
package app.feed.ui

import android.util.Log
import androidx.lifecycle.Observer
import com.android.zero.feed.data.models.PostSeenData

class SecondTabPostSeenObserver(private val fragment: ReactionInfoFragment) : Observer<PostSeenData?> {
    override fun onChanged(data: PostSeenData?) {
        fun setUpObserver() {
            Log.d("TAG", "setUpObserver: $data")
            fragment.apply {
                // This runs before the append on every emission, including a null one.
                ReactionInfoFragment.clearOnTabChange(this, selectedTab)
                data?.let { newData ->
                    // Append new users to data list
                    newData.users?.let {
                        users.addAll(it)
                    }
                    newData.next?.apply {
                        secondTabText = this
                        // The guard matches the first tab's: at most 8 users and a non-empty token
                        // that, ignoring case, differs from the last one requested.
                        if (users.size in 0..8
                            && secondTabText.isNotEmpty()
                            && !firstTabUrl.equals(
                                secondTabText,
                                true
                            )
                        ) {
                            viewModel.getNextLikeReactionUserList(secondTabText)
                            // firstTabUrl serves as this tab's record of the last requested token,
                            // which is what blocks a duplicate request.
                            firstTabUrl = secondTabText
                        }
                    }

                    if (newData.next == null) {
                        secondTabText = ""
                    }
                    binding.tabs.getTabAt(1)?.text = this.userListArguments.secondTabString
                    adapter.notifyDataSetChanged()
                    // Blanking happens for any non-null data, even a page that carries no users.
                    binding.emptyText.text = ""
                }
            }
        }

        setUpObserver()
    }

}
