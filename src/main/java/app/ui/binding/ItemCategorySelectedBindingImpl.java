/*
 * Concrete binding for the category item: the public constructor lets mapBindings fill three slots
 * from the root, then the private one casts them and passes them up, slot 0 becoming the container
 * field. The binding has no variables or observed fields, so dirtyFlags only records that an empty
 * executeBindings pass is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextViewMedium;

public class ItemCategorySelectedBindingImpl extends ItemCategorySelectedBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // category_tv and check_icon take slots 1 and 2; slot 0 is the root, which is why
        // mapBindings is asked for 3 entries.
        viewIdMap.put(R.id.category_tv, 1);
        viewIdMap.put(R.id.check_icon, 2);
    }

    public ItemCategorySelectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ItemCategorySelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ZeroTextViewMedium) bindings[1],
                (ImageView) bindings[2], (FrameLayout) bindings[0]);
        // Clears the container's tag before setRootTag stores this binding on root, so the view
        // can be mapped back to its binding.
        this.container.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int index, @Nullable Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
