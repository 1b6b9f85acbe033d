/*
 * Abstract data binding base for a list item made of an icon, a label and the LinearLayout around
 * them, all supplied by a generated subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHorizontalPickerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHS;
    @NonNull
    public final LinearLayout llHS;
    @NonNull
    public final TextView tvHS;

    /**
     * Parameter order differs from field order, with tvHS before llHS, so callers must pass the
     * TextView third.
     */
    public ItemHorizontalPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHS, TextView tvHS, LinearLayout llHS) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHS = ivHS;
        this.tvHS = tvHS;
        this.llHS = llHS;
    }
}
