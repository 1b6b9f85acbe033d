/*
 * Result of a flash click: either no destination, or a video to open through its deeplink.
 */
package navigation

sealed class FlashClickAction {

    object EmptyDestination : FlashClickAction()

    data class WatchVideo(
        val deeplink: String
    ) : FlashClickAction()
}
