package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;

/**
 * BottomSheetBaseBinding - base data binding for a bottom sheet with a title,
 * a separator and a content container.
 */
public abstract class BottomSheetBaseBinding extends ViewDataBinding {
    @NonNull
    public final View separator;

    /**
     * Subclasses pass container, separator and title in this order. Only separator is exposed as a
     * field.
     */
    public BottomSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLinearLayout, View separator0, ZeroTextView titleBottomSheet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator0;
    }

}
