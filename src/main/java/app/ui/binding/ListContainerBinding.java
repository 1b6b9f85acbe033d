/*
 * Groups a ConstraintLayout root with the RecyclerView itemList and the TextView emptyText it
 * contains; the constructor only stores the three views, and getRoot returns the layout for
 * attaching to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final RecyclerView itemList;
    @NonNull public final TextView emptyText;

    public ListContainerBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView itemList, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
