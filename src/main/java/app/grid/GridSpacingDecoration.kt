/*
 * Sets the offsets around each cell of a grid list so that columns are separated by gaps. It takes
 * the parent width minus the total gaps between columns to get an item width, and from that a
 * per-column leftover used as an inset. It then picks the left and right insets from the item's
 * column (adapter position modulo spanCount). The first row gets no top gap and every later row
 * gets `spacing` above it.
 */
package app.grid

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * Carried between calls; records whether the last item laid out was the first in its row.
     */
    private var isFirstInRow: Boolean = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val parentWidth = parent.width
        val totalSpacing = spacing.toFloat() * (spanCount - 1)
        val totalSpace = parentWidth.toFloat() - totalSpacing
        val itemWidth = (totalSpace / spanCount).toInt()
        // Each column's share of the parent minus the item width, e.g. width 1000, spacing 20,
        // spanCount 3: totalSpacing 40, itemWidth 960/3 = 320, itemSpace 333 - 320 = 13.
        val itemSpace = parentWidth / spanCount - itemWidth
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val currentPosition = layoutParams.viewAdapterPosition
        // Positions 0 to spanCount - 1 make up the first row, so nothing sits above them.
        if (currentPosition < spanCount) {
            outRect.top = 0
        } else {
            outRect.top = spacing
        }

        // The first column sits flush left, and its right inset is the leftover width.
        if (currentPosition % spanCount == 0) {
            outRect.left = 0
            outRect.right = itemSpace
            isFirstInRow = true
        } else if ((currentPosition + 1) % spanCount == 0) {
            isFirstInRow = false
            outRect.right = 0
            outRect.left = itemSpace
        } else if (currentPosition % spanCount == 1) {
            isFirstInRow = false
            outRect.left = (spacing - itemSpace)
            if ((currentPosition + 2) % spanCount == 0) {
                outRect.right = (spacing - itemSpace)
            } else {
                outRect.right = spacing / 2
            }
        } else if ((currentPosition + 2) % spanCount == 0) {
            isFirstInRow = false
            outRect.left = spacing / 2
            outRect.right = (spacing - itemSpace)
        } else {
            isFirstInRow = false
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }
        outRect.bottom = 0
    }
}
