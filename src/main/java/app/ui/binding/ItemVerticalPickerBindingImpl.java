/*
 * Concrete binding for the vertical picker item. It finds the icon and text views with
 * mapBindings, passes them with the root LinearLayout to ItemVerticalPickerBinding, and then marks
 * itself dirty. No variables or observable fields are bound, so the dirty flag is its only state:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * tests it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextViewMedium;

public class ItemVerticalPickerBindingImpl extends ItemVerticalPickerBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.categoryIcon, 1);
        // Slot numbers must match the casts below: slot 1 is the ImageView and slot 2 the
        // ZeroTextViewMedium.
        viewIdMap.put(R.id.category_tv, 2);
    }

    public ItemVerticalPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Views are looked up once and handed to the base class constructor
    private ItemVerticalPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ZeroTextViewMedium) bindings[2],
                (LinearLayout) bindings[0]);
        // parentLayout is slot 0, the root; its tag is cleared once mapBindings has read it.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
