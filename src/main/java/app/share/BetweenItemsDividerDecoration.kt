/*
 * Draws a drawable line under each visible RecyclerView row except the last. Each line spans the
 * list's width inside its horizontal padding and is painted on top of the items.
 */
package app.share

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class BetweenItemsDividerDecoration(val divider: Drawable) : RecyclerView.ItemDecoration() {

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            // Stopping one short of childCount leaves no line below the last attached child, so
            // with three children, lines go under the first two only.
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }
