package app.ui.compose

/**
 * Callbacks for the delete, edit and share actions of a poll item.
 */
interface PollItemActions {
    fun onDelete()
    fun onEdit()
    fun onShare()
}
