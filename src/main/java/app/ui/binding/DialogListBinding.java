/*
 * Data-binding class for a CardView-rooted dialog with a title, a RecyclerView list and ok and
 * cancel views, extending ListScreenBinding. Construction maps four ids into a five-slot array,
 * hands the views to the base constructor, clears the root card's tag, registers the binding on
 * the root and marks it dirty. No variables or observable fields are bound, so a rebind only
 * clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;

public class DialogListBinding extends ListScreenBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The constructor's invalidateAll call overwrites this with 1; 0 means no rebind is pending.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.rv_list, 2);
        viewIdMap.put(R.id.btn_ok, 3);
        viewIdMap.put(R.id.btn_cancel, 4);
    }

    public DialogListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Views are looked up once and handed to the base class constructor
    private DialogListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Slots 4 down to 1 go to the base constructor in that order. Slot 0, the root CardView,
        // is not passed on; it only has its binding tag cleared afterwards, because mapBindings
        // has already read that tag.
        super(bindingComponent, root, 0,
                (ZeroTextView) bindings[4],
                (TextView) bindings[3],
                (RecyclerView) bindings[2],
                (ZeroTextView) bindings[1]);
        ((CardView) bindings[0]).setTag(null);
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
