package app.feed.ui

import com.android.zero.profile.ProfileFragment
import adapters.UserListAdapter
import app.share.openFragment

/**
 * Click listener for user items in the reaction user list.
 *
 * This listener is invoked when a user item is selected in the [UserListAdapter].
 * When triggered, it navigates to the corresponding user's [ProfileFragment].
 *
 * @param owner The [ReactionInfoFragment] from which the navigation is triggered.
 */
class UserClickListener(private val owner: ReactionInfoFragment) : UserListAdapter.UserClickListener {
    /**
     * Called when a user item is clicked.
     *
     * Opens the [ProfileFragment] of the selected user in [android.R.id.content].
     *
     * @param userId The unique ID of the user whose profile should be opened.
     */
    override fun onUserSelected(userId: String) {
        // Uses the activity's fragment manager rather than this fragment's child manager, so the
        // profile goes into the activity's root content container. It is added to the back stack
        // so Back returns to the list.
        owner.requireActivity().supportFragmentManager.openFragment(
            baseFragment = ProfileFragment.ProfileFragmentFactory.newInstance(userId, null),
            containerId = android.R.id.content,
            addToBackStack = true,
        )
    }
}
