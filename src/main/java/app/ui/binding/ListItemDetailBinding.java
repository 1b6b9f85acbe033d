/*
 * Holds a constraint layout list item with title, subtitle and status texts and two linear
 * layouts. Callers construct it directly from views they already have.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ListItemDetailBinding - view binding for a list item with three texts and two layouts.
 */
public final class ListItemDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    /**
     * Parameters come in a different order from the fields, and the textLayout argument is stored
     * as leftLayout. getRoot returns the rootView argument.
     */
    public ListItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                             @NonNull TextView subtitleText, @NonNull ImageView iconView,
                             @NonNull TextView statusText, @NonNull LinearLayout textLayout,
                             @NonNull LinearLayout rightLayout) {
        this.rootView = rootView;
        this.leftLayout = textLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.rightLayout = rightLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
