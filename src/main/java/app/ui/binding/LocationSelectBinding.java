/*
 * Data-binding implementation for a location selection panel built on ActionPanelBaseBinding, with
 * no bound variables. The public constructor sizes the bindings array at 16 (the root plus fifteen
 * mapped ids) and lets mapBindings fill it. The private constructor casts each slot to the type
 * the superclass expects and clears the root ConstraintLayout's tag. invalidateAll,
 * hasPendingBindings and executeBindings share only mDirtyFlags, and executeBindings clears it
 * without touching any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LocationSelectBinding extends ActionPanelBaseBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // The private constructor reads each slot once; e.g. confirm_location at 15 is cast to
        // AppCompatButton, and address at 14 becomes the first argument.
        viewIdMap.put(com.android.zero.R.id.ch_l_img, 1);
        viewIdMap.put(com.android.zero.R.id.location_title, 2);
        viewIdMap.put(com.android.zero.R.id.invisible_view, 3);
        viewIdMap.put(com.android.zero.R.id.ch_l_des, 4);
        viewIdMap.put(com.android.zero.R.id.loc_inst, 5);
        viewIdMap.put(com.android.zero.R.id.finding_location, 6);
        viewIdMap.put(com.android.zero.R.id.retry_location, 7);
        viewIdMap.put(com.android.zero.R.id.selfSearch, 8);
        viewIdMap.put(com.android.zero.R.id.retry_group, 9);
        viewIdMap.put(com.android.zero.R.id.bottom_container, 10);
        viewIdMap.put(com.android.zero.R.id.area_name, 11);
        viewIdMap.put(com.android.zero.R.id.change_location, 12);
        viewIdMap.put(com.android.zero.R.id.use_current_location, 13);
        viewIdMap.put(com.android.zero.R.id.address, 14);
        viewIdMap.put(com.android.zero.R.id.confirm_location, 15);
    }

    public LocationSelectBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }
    private LocationSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the superclass's order, not slot order, and several slots share a type.
        // Slots 7 and 8 are both ZeroTextViewMedium and slots 5 and 9 are both Group, so swapping
        // two of them still compiles but hands the wrong view to the superclass.
        super(bindingComponent, root, 0

            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.android.zero.common.views.ZeroTextViewMedium) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (com.android.zero.common.views.ZeroTextViewSemiBold) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (com.android.zero.common.views.ZeroTextViewMedium) bindings[7]
            , (com.android.zero.common.views.ZeroTextViewMedium) bindings[8]
            , (android.widget.TextView) bindings[13]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this reports no change.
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
