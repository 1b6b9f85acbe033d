/*
 * Toggles the poll panel with a slide-from-start animation: hides it when it is visible, otherwise
 * shows it. Only the showing branch updates pollShown.
 */
package app.feed

import app.share.hideWithSlideStart
import app.share.isVisible
import app.share.showWithSlideStart

internal class PollVisibilityAction(
    private val widget: ShortPostView,
) : () -> Unit {
    override fun invoke() {
        if (widget.binding.pollCompose.isVisible()) {
            hideWithSlideStart(widget.binding.pollCompose, widget)
        } else {
            widget.pollShown = true
            showWithSlideStart(widget.binding.pollCompose, widget)
        }
    }
}
