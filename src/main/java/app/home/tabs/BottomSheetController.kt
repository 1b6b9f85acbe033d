/*
 * Operations to expand, collapse, query and attach a bottom sheet to a View.
 */
package app.home.tabs

import android.view.View

interface BottomSheetController {
    fun expand()
    fun collapse()
    fun isCollapsed(): Boolean
    fun attach(view: View)
}
