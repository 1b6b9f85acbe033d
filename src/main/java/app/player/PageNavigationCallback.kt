package app.player

/**
 * Moves a multi-page post to its next or previous page; a media view's touch listener calls it
 * for taps on the right or left part of the view.
 */
interface PageNavigationCallback {
    fun onNextPage()

    fun onPreviousPage()
}
