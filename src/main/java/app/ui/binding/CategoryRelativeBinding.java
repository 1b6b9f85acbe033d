/*
 * Data-binding class for a RelativeLayout row with an icon and a text label, built on
 * RelativeLayoutBaseBinding. The public constructor gathers the views into a slot array through
 * mapBindings, passes them to the base constructor and then marks the binding dirty. The only
 * binding state is a single dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. No variables or observable fields
 * are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;

public class CategoryRelativeBinding extends RelativeLayoutBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, but the constructor overwrites it with 1 through invalidateAll; every read and
     * write holds this object's lock.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.category_icon, 1);
        viewIdMap.put(R.id.category_text, 2);
    }

    public CategoryRelativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: slot 0, which the casts below treat as the root RelativeLayout,
        // plus one slot for each of the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Views are looked up once and handed to the base class constructor
    private CategoryRelativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ZeroTextView) bindings[2],
                (RelativeLayout) bindings[0]);
        this.parentView.setTag(null);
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
