/*
 * Data-binding class on SearchScreenBinding for a ConstraintLayout screen with a heading, a
 * RecyclerView, an EditText, a second label and a submit text view. The constructor maps five ids
 * into a six-slot array, passes the views to the base constructor, clears the root's tag,
 * registers the binding and marks it dirty. The only binding state is the dirty flag, which
 * invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;

public class InsertDataBinding extends SearchScreenBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Read and written only under this object's lock; the constructor sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.tvHeading, 1);
        viewIdMap.put(R.id.rv_list, 2);
        viewIdMap.put(R.id.etInsertData, 3);
        viewIdMap.put(R.id.tvMakeYourOwn, 4);
        viewIdMap.put(R.id.btnSubmit, 5);
    }

    public InsertDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Views are looked up once and handed to the base class constructor
    private InsertDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 5 (btnSubmit) comes
        // first and slot 0, the root ConstraintLayout, second.
        super(bindingComponent, root, 0,
                (TextView) bindings[5],
                (ConstraintLayout) bindings[0],
                (EditText) bindings[3],
                (RecyclerView) bindings[2],
                (ZeroTextView) bindings[1],
                (ZeroTextView) bindings[4]);
        // rootLayout is the base-class field; clearing its tag drops the marker that mapBindings
        // used.
        this.rootLayout.setTag(null);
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
