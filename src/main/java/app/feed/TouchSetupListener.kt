package app.feed

import app.feed.listeners.SheetActions

internal class TouchSetupListener (
    private val widget: ShortPostView,
) : SheetActions {
    override fun onOpen() {
    }

    override fun onClose() {
        // Closing the sheet reattaches the touch listeners on the two title views.
        widget.binding.postTitle.setOnTouchListener(
            DisallowInterceptTouchListener.INSTANCE
        )
        widget.binding.fullPostTitle.setOnTouchListener(ParentTouchListener.INSTANCE)
    }

    override fun onRetry() {
        // Retry expands the title.
        widget.toggleTitleExpansion(true)
    }

    override fun onDismiss() {
    }
}
