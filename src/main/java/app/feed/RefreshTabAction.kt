/*
 * When invoked, opens the post's comment list screen through openCommentsSheet.
 */
package app.feed

internal class RefreshTabAction(
    private val widget: ShortPostView,
) : () -> Unit {
    override fun invoke() {
        widget.openCommentsSheet(false, true)
    }
}
