/*
 * Hides the sensitive-content layout of a post, then calls startProgressFor with 0.
 */
package app.feed

import app.share.hideView

class HideSensitiveAction(val fragment: ShortPostView) : () -> Unit {
    override fun invoke() {
        fragment.binding.sensitiveLL.hideView()
        fragment.startProgressFor(0)
    }
}
