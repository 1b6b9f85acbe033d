/*
 * Binds the bottom sheet scaffold layout. mapBindings locates the root frame layout and three
 * views by id, and the private constructor hands those three to BottomSheetBaseBinding. A single
 * dirty flag tracks whether a rebind is pending: invalidateAll sets it and asks for a rebind, and
 * executeBindings resets it. The super call declares zero observed fields, and onFieldChange
 * reports no change for any field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;

/**
 * BottomSheetContainerBinding - data binding for the bottom sheet scaffold.
 * The layout declares no variables, so binding only clears the pending flag.
 */
public class BottomSheetContainerBinding extends BottomSheetBaseBinding {
    /**
     * Maps view ids to slots in the array mapBindings fills. Slot 0 holds the root, so these run 1
     * to 3, and the array size of 4 passed below must cover the largest slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bottom_sheet, 1);
        sViewsWithIds.put(R.id.separator_0, 2);
        sViewsWithIds.put(R.id.container_linear_layout, 3);
    }
    @NonNull
    public final FrameLayout rootLayout;
    // Non-zero while a rebind is pending
    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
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

    public BottomSheetContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Slot 0 becomes rootLayout. Its tag is cleared, and setRootTag records this binding on the
     * root so it can later be looked up from the view.
     */
    private BottomSheetContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (LinearLayout) bindings[3], (View) bindings[2], (ZeroTextView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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

}
