/*
 * When invoked, opens the post's comment list through openCommentsSheet.
 */
package app.feed

internal class HideFeedAction (
    private val widget: ShortPostView,
) : () -> Unit {
    override fun invoke() {
        widget.openCommentsSheet(false, false)
    }
}
