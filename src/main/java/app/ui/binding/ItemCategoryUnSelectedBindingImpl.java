/*
 * Data-binding implementation for an unselected category item with no bound variables. mapBindings
 * fills a 5-slot array from viewIdMap. The private constructor passes slots 1 to 4 to the
 * superclass and clears the tag on the LinearLayout at slot 0. The dirty flag is the only state:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it without changing any
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCategoryUnSelectedBindingImpl extends ItemCategoryUnSelectedBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Slot numbers must match the indices read by the private constructor, e.g.
        // category_tv_native at 4 becomes the third argument as a TextView.
        viewIdMap.put(com.android.zero.R.id.item_container, 1);
        viewIdMap.put(com.android.zero.R.id.categoryIcon, 2);
        viewIdMap.put(com.android.zero.R.id.category_tv, 3);
        viewIdMap.put(com.android.zero.R.id.category_tv_native, 4);
    }

    public ItemCategoryUnSelectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }
    private ItemCategoryUnSelectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (item_container) is passed last as a RelativeLayout. After super returns, slot 0
        // must be a LinearLayout, or its cast throws ClassCastException.
        super(bindingComponent, root, 0

            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
