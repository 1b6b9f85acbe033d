package app.feed

import app.share.isVisible

internal class PollVisibilityAction(
    private val widget: ShortPostView,
) : () -> Unit {
    override fun invoke() {
        // Showing the poll records pollShown; hiding it leaves the flag as it is.
        if (widget.binding.s.isVisible()) {
            widget.binding.s.hideWithSlideStart(widget)
        } else {
            widget.pollShown = true
            widget.binding.s.showWithSlideStart(widget)
        }
    }
}
