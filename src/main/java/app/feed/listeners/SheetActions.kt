package app.feed.listeners

/**
 * onClose and onDismiss are separate callbacks, so implementers must handle each path.
 */
interface SheetActions {
    fun onOpen()
    fun onClose()
    fun onRetry()
    fun onDismiss()
}
