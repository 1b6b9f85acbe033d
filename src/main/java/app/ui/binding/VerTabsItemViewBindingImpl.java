/*
 * Builds its binding from an array of root views and passes the first one up to the superclass as
 * the root. Pending work is tracked with one dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it. No variable is ever
 * stored, because setVariable accepts and ignores every value.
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

/**
 * Binds an icon and a text label; the fields themselves live in VerTabsItemViewBinding, and this class
 * only maps views into them.
 */
public class VerTabsItemViewBindingImpl extends VerTabsItemViewBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root LinearLayout and the two IDs take slots 1 and 2, which is
        // why mapBindings is asked for 3 entries across all the roots.
        sViewsWithIds.put(R.id.filter_icon, 1);
        sViewsWithIds.put(R.id.filter_text, 2);
    }

    public VerTabsItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }
    private VerTabsItemViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[1]
            , (ZeroTextViewMedium) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // contentContainer is the superclass field set from bindings[0], the root LinearLayout.
        // Its tag is cleared here, before setRootTag attaches this binding to every root in the
        // array.
        this.contentContainer.setTag(null);
        setRootTag(roots);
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
        return true;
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
