package app.feed

import utils.hideView

class HideSensitiveAction(val fragment: ShortPostView) : () -> Unit {
    override fun invoke() {
        // Once the sensitive overlay is hidden, progress starts from 0.
        hideView(fragment.binding.sensitiveLL)
        fragment.startProgressFor(0)
    }
}
