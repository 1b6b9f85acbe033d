package com.android.zero.follow_connect

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import telvato.FollowObserverData
import java.util.Collections

/**
 * App-wide follow state kept on top of what the server last sent: ids followed or unfollowed in this
 * session (an id sits in at most one of the two sets), the scope the follow requests run in, and the
 * stream every subscribe button watches to redraw when a follow changes.
 */
object FollowViewModel {

    val followedIds: MutableSet<String?> = Collections.synchronizedSet(HashSet())

    val unfollowedIds: MutableSet<String?> = Collections.synchronizedSet(HashSet())

    val followUpdates = MutableLiveData<FollowObserverData>()

    /** On the main thread: the requests' callbacks redraw the button and show a toast (the calls themselves suspend). */
    val communicator = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The follower count and following flag to show for a user: a follow or unfollow made in this
     * session overrides the server's flag and moves its count by one.
     */
    fun followState(userId: String?, followed: Boolean, followersCount: Long): Pair<Long, Boolean?> {
        return when {
            followedIds.contains(userId) ->
                Pair(if (followed) followersCount else followersCount + 1, true)
            unfollowedIds.contains(userId) ->
                Pair(if (followed) maxOf(followersCount - 1, 0) else followersCount, false)
            else -> Pair(followersCount, followed)
        }
    }
}
