package app.ui.compose

/**
 * Callbacks from a poll item's buttons, implemented by the pager.
 */
interface PollItemActions{
    fun nextClicked()
    fun previousClicked()
    fun onShare()
}
