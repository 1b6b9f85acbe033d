/*
 * Routes a click by selector. With 0, it reports the clicked row position of an options bottom
 * sheet to its listener and closes the sheet. Any other value forwards the click to the picker
 * item adapter's handler.
 */
package com.android.zero.call;

import android.view.View;

import com.android.zero.media.picker.ItemAdapter;
import com.android.zero.media.picker.ItemModel;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final Object viewIds;
    public final Object index;

    public ViewClickDispatcher(Object object, Object other, int type) {
        this.selector = type;
        this.viewIds = object;
        this.index = other;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
        default: {
            ItemAdapter.ListViewHolder.onItemClick((ItemAdapter)this.viewIds, (ItemModel)this.index, view);
            return;
        }
        // Case 0 leaves the switch and runs the dialog code below it.
        case 0: 
        }
        OptionsBottomSheetDialog dialog = (OptionsBottomSheetDialog)this.viewIds;
        if (dialog.getListener() != null) {
            dialog.getListener().onUpdate(dialog.getList(), ((OptionsBottomSheetDialog.ListAdapter.ViewHolder)this.index).getAdapterPosition());
        }
        // Dismissal comes after the listener call, so the listener is notified before the sheet
        // closes.
        if (dialog.getDialog() != null) {
            dialog.getDialog().dismiss();
        }
    }
}
