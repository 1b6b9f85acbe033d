/*
 * Steps the pager one page forward or back with animation. wrapPageIndex wraps forward past the
 * last page to 0 and stops backward at 0.
 */
package app.feed

import app.player.PageNavigationCallback

internal class PageNavigationListener (
    private val widget: ShortPostView,
) : PageNavigationCallback {
    override fun onNextPage() {
        widget.binding.viewPager.setCurrentItem(
            widget.wrapPageIndex(1),
            true,
        )
    }

    override fun onPreviousPage() {
        widget.binding.viewPager.setCurrentItem(
            widget.wrapPageIndex(-1),
            true,
        )
    }
}
