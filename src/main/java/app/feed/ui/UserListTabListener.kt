package app.feed.ui

import android.util.Log

import com.google.android.material.tabs.TabLayout

/**
 * A listener for detecting tab selection changes in the reaction user list [TabLayout].
 *
 * When a tab is selected, this listener clears the visible user list and loads the list
 * for the first or second tab. It triggers the corresponding data loading through
 * [com.android.zero.feed.presentation.viewmodel.ReactionInfoViewModel] and updates the
 * header text based on the provided instructions.
 *
 * @property owner Reference to the [ReactionInfoFragment] instance containing the tab layout.
 *
 * @see com.android.zero.feed.presentation.viewmodel.ReactionInfoViewModel.getReactionUserList Fetches the first tab's user data
 * @see com.android.zero.feed.presentation.viewmodel.ReactionInfoViewModel.getNextLikeReactionUserList Fetches the second tab's user data
 *
 */
class UserListTabListener(private val owner: ReactionInfoFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab, or any position other than 0 or 1, does nothing.
        when (tab?.position) {
            0 -> {
                owner.selectedTab = 0
                owner.firstTabText = ""
                // Clears the list and notifies before the fetch, so users from the other tab are
                // not shown while the new list loads.
                owner.users.clear()
                owner.adapter.notifyDataSetChanged()
                // This throws if firstTabUrl is null.
                owner.viewModel.getReactionUserList(owner.userListArguments.firstTabUrl!!)
                // The header is only replaced when the count is positive and the instruction is
                // non-empty. Otherwise it keeps the text from the previous tab.
                if (owner.userListArguments.firstTabCount > 0 && !owner.userListArguments.firstTabInstruction.isNullOrEmpty()) {
                    owner.binding.headerText.text = owner.userListArguments.firstTabInstruction
                }
            }
            1 -> {
                owner.selectedTab = 1
                owner.firstTabUrl = ""
                owner.users.clear()
                owner.adapter.notifyDataSetChanged()
                // This throws if secondTabUrl is null.
                owner.viewModel.getNextLikeReactionUserList(owner.userListArguments.secondTabUrl!!)
                if (owner.userListArguments.secondTabCount > 0 && !owner.userListArguments.secondTabInstruction.isNullOrEmpty()) {
                    owner.binding.headerText.text = owner.userListArguments.secondTabInstruction
                }
            }
            else -> Unit
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        Log.d("TAG", "onTabUnselected: ")
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
