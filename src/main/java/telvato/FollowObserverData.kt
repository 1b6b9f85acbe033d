/*
 * Carries the ID posted on FollowViewModel.followUpdates after a follow or unfollow request
 * completes.
 */
package telvato

data class FollowObserverData(
    val id: String
)
