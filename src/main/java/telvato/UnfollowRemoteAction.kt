/*
 * Handles an unfollow request's result: on failure it restores the ID to followed and drops it
 * from unfollowed, then posts an update and forwards the result.
 */
package telvato

import com.android.zero.follow_connect.FollowViewModel

class UnfollowRemoteAction(
    private val followId: String?,
    private val callback: (isSuccess: Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) {
            FollowViewModel.followedIds.add(followId)
            FollowViewModel.unfollowedIds.remove(followId)
        }
        FollowViewModel.followUpdates.postValue(followId?.let { FollowObserverData(it) })
        callback(it)
    }
}
