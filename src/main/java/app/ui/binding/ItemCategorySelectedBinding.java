/*
 * Base binding for an item layout that exposes only its FrameLayout container; the subclass passes
 * the container together with a text view and an icon to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextViewMedium;

public abstract class ItemCategorySelectedBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    public ItemCategorySelectedBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ZeroTextViewMedium categoryTv, ImageView checkIcon,
            FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
