/*
 * Handles a follow request's result: on failure it moves the ID from followed back to unfollowed,
 * then posts an update (null if followId is null) and forwards the result.
 */
package telvato

import com.android.zero.follow_connect.FollowViewModel

class FollowRemoteAction(
    private val followId: String?,
    private val callback: (isSuccess: Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) {
            FollowViewModel.followedIds.remove(followId)
            FollowViewModel.unfollowedIds.add(followId)
        }
        FollowViewModel.followUpdates.postValue(followId?.let { FollowObserverData(it) })
        callback(it)
    }
}
