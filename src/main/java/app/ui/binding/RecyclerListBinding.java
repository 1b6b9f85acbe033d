package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a plain View that holds a RecyclerView.
 */
public final class RecyclerListBinding implements ViewBinding {

    @NonNull public final View rowView;
    @NonNull public final RecyclerView recyclerView;

    public RecyclerListBinding(
            @NonNull View rowView,
            @NonNull RecyclerView recyclerView
    ) {
        this.rowView = rowView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns rowView, the outer view, rather than the RecyclerView.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rowView;
    }
}
