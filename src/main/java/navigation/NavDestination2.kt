package navigation

/**
 * Closed set of navigation targets. EmptyDestination carries no data, and WatchVideo carries its
 * deeplink.
 */
sealed class NavDestination2 {

    object EmptyDestination : NavDestination2()

    data class WatchVideo(
        val deeplink: String
    ) : NavDestination2()
}
