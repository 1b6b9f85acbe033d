package app.feed

import app.feed.listeners.SheetActions

internal class TouchSetupListener (
    private val widget: ShortPostView,
) : SheetActions {
    override fun onOpen() {
    }

    override fun onClose() {
        // Closing the sheet reattaches the touch listeners on t and o.
        widget.binding.t.setOnTouchListener(
            DisallowInterceptTouchListener
        )
        widget.binding.o.setOnTouchListener(ParentTouchListener)
    }

    override fun onRetry() {
        // Retry expands the title.
        widget.toggleTitleExpansion(true)
    }

    override fun onDismiss() {
    }
}
