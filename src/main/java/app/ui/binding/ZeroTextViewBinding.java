/*
 * Data binding for a layout with several root views, the first of which is treated as a
 * ZeroTextView. The constructor maps the roots into one slot, passes it to the base binding and
 * schedules a rebind. The dirty flag, guarded by the instance lock, records whether a rebind is
 * pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.zero.common.views.ZeroTextView;

public class ZeroTextViewBinding extends BaseZeroTextBinding  {

    public long dirtyFlags = -1;
    
    public ZeroTextViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // roots[0] is taken as the binding's root, so an empty array throws
        // ArrayIndexOutOfBoundsException here.
        super(bindingComponent, roots[0], 0,
                (ZeroTextView) mapBindings(bindingComponent, roots, 1, null, null)[0]);
        this.textView.setTag(null);
        // Tags every root view in the array, not just the first, so each of them can lead back to
        // this binding.
        setRootTag(roots);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
        // Accepts any variable ID and reports it as set.
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
