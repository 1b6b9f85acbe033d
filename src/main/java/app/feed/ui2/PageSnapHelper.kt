package app.feed.ui2

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PageSnapHelper(private val onPageChanged: (Int, Int) -> Any) : PagerSnapHelper() {
    /**
     * Starts at 0, so landing on position 0 first is never reported.
     */
    private var currentPage: Int = 0

    private fun notifyPageChanged(page: Int) {
        // NO_POSITION and repeats of the current page are ignored. For example, moving from 0 to 3
        // calls onPageChanged(0, 3) once.
        if (page == RecyclerView.NO_POSITION) return
        if (page != currentPage) {
            val prevPage = currentPage
            currentPage = page
            onPageChanged(prevPage, currentPage)
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val snapView = super.findSnapView(layoutManager)
        // Reports the page when a scroll settles as well as on flings. A missing position maps to
        // -1, which equals NO_POSITION and is skipped.
        snapView?.let { notifyPageChanged(layoutManager?.getPosition(snapView) ?: -1) }
        return snapView
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val targetSnapPosition =
            super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        // On a fling, the target page is reported before the snap scroll finishes.
        notifyPageChanged(targetSnapPosition)
        return targetSnapPosition
    }

}
