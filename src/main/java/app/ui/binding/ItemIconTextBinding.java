/*
 * Holds a linear layout root plus an icon image and a text label, so callers can reach them
 * without findViewById. It has no bind or inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ItemIconTextBinding - view binding for a row with an icon and a label.
 */
public final class ItemIconTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    /**
     * Each argument is stored as is, and the rootView argument is what getRoot returns.
     */
    public ItemIconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
