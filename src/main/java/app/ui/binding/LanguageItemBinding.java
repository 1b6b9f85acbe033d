package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;

/**
 * Binding class for a single item in the language selection list.
 * <p>
 * The layout (language name, selection icon, separator) has no bound variables.
 */
public class LanguageItemBinding extends LanguageSelectionBinding {

    /**
     * Maps the ids of the layout's views to their index in the mapped views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 0 is the root ConstraintLayout, so these ids start at 1 and mapBindings needs 4
        // slots.
        sViewsWithIds.put(R.id.language_name, 1);
        sViewsWithIds.put(R.id.language_selection_iv, 2);
        sViewsWithIds.put(R.id.separator, 3);
    }

    /**
     * Starts with every bit set. The constructor sets it to 0x1, and executeBindings clears it. It
     * is only touched under the lock on this.
     */
    public long mDirtyFlags = -1L;

    /**
     * Constructor for the LanguageItemBinding class.
     *
     * @param bindingComponent The binding component for binding data to views.
     * @param root The root view of the layout.
     */
    public LanguageItemBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 slots is the root plus three mapped ids. The null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Private constructor to initialize the binding.
     *
     * @param bindingComponent The binding component.
     * @param root The root view.
     * @param bindings The array of bound objects.
     */
    private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow LanguageSelectionBinding's order: root layout, name, icon, separator. A
        // wrong type at any index throws ClassCastException here. localFieldCount is 0 because
        // nothing is observed.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ZeroTextView) bindings[1]
                , (ImageView) bindings[2]
                , (View) bindings[3]);
        // Clears the layout tag read during mapping before this binding becomes the root's tag.
        this.rootLayout.setTag(null);
        // Lets the binding be retrieved from the root view later.
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass so hasPendingBindings reports true until executeBindings runs.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Same reset as construction: one dirty bit, then a scheduled pass.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are defined for this layout
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never request a rebind.
        return false;
    }

    /**
     * Clears the dirty flags; this layout has no bound values to apply.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
