/*
 * Data-binding implementation for a search screen layout with no bound variables. The public
 * constructor fills a 7-slot array through mapBindings and viewIdMap. The private constructor
 * casts slots 1 to 6 into the superclass constructor and clears the RelativeLayout root's tag.
 * After construction the only state is mDirtyFlags, which invalidateAll sets to 1 and
 * executeBindings clears without updating any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTestSearchBindingImpl extends FragmentTestSearchBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 is the root; the 7 passed in the constructor is the
        // highest slot, 6, plus one.
        viewIdMap.put(com.android.zero.R.id.back_button, 1);
        viewIdMap.put(com.android.zero.R.id.search_view, 2);
        viewIdMap.put(com.android.zero.R.id.clearSearch, 3);
        viewIdMap.put(com.android.zero.R.id.voice_search, 4);
        viewIdMap.put(com.android.zero.R.id.locationSearch, 5);
        viewIdMap.put(com.android.zero.R.id.fl_container, 6);
    }

    public FragmentTestSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    private FragmentTestSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: slot 6 (fl_container) is passed third
        // as a FrameLayout, and slot 2 is cast to the search view type.
        super(bindingComponent, root, 0

            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.android.zero.search.SearchView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the field initializer set mDirtyFlags to all ones, leaving it at 1 so the
        // first rebind is pending.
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
