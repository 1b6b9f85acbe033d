/*
 * Defines a closed set of singleton feed states, so a when over FeedState can be exhaustive
 * without an else branch.
 */
package app.feed2

sealed class FeedState {
    object InitialState : FeedState()
    object RefreshingState : FeedState()
    object LoadedState : FeedState()
    object ScrollingState : FeedState()
    object IdleState : FeedState()
    object ErrorState : FeedState()
    object EmptyState : FeedState()
    object ReadyState : FeedState()
    object PausedState : FeedState()
    object StoppedState : FeedState()
    object DoneState : FeedState()
}
