/*
 * Binds a category label layout whose root is a constraint layout holding one text view found by
 * id. The public constructor maps the view tree into a two-slot array, and the private one passes
 * slot 0 and slot 1 to CallStatusBaseBinding. It then calls invalidateAll, so the first rebind is
 * scheduled. The super call declares zero observed fields, and onFieldChange reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

/**
 * CategoryLabelBinding - data binding for a single category label.
 * The layout declares no variables, so binding only clears the pending flag.
 */
public class CategoryLabelBinding extends CallStatusBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_category, 1);
    }
    // Non-zero while a rebind is pending
    public long dirtyFlags = -1;

    /**
     * The flag is set under the lock before requestRebind. That way hasPendingBindings reports
     * true until executeBindings runs and resets it to 0.
     */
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

    public CategoryLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CategoryLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0], (TextView) bindings[1]
        );
        // rootLayout comes from the base class once super has stored slot 0. Its tag is cleared
        // before setRootTag ties this binding to the root.
        rootLayout.setTag(null);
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
