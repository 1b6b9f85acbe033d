/*
 * Receives the selection result from the drawer menu list dialog that ActionClickListener opens.
 */
package app.ui2

import android.view.View
import app.cards.ListDialogFragment

class MenuSelectionListener(tabItems: TabItemsView) : ListDialogFragment.DismissCallback {
    override fun onSuccess(position: Int, option: View, item: String?) {
    }
}
