package app.ui.compose

/**
 * Callbacks for the delete, edit and share actions of a poll item, and from its next/previous
 * buttons, implemented by the pager.
 */
interface PollItemActions {
    fun onDelete()
    fun onEdit()
    fun onShare()
    fun nextClicked()
    fun previousClicked()
}
