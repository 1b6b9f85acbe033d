/*
 * Builds a data binding over a layout whose views are collected into nine slots by mapBindings
 * using viewIdMap; the private constructor casts each slot to its widget type and passes it to the
 * superclass constructor. No variables or observed fields are bound, so the dirtyFlags bit set at
 * construction and by invalidateAll only schedules a rebind whose executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextViewLight;
import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.common.views.ZeroTextViewSemiBold;

public class ContactSyncBinding extends StatsBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the root,
     * so the eight ids fill slots 1 to 8 and the array holds nine entries.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor then sets it to 1, executeBindings resets it to
     * 0, and hasPendingBindings reports true for any nonzero value.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.lnAudioSection, 1);
        viewIdMap.put(R.id.location_title, 2);
        viewIdMap.put(R.id.tvSubTitle, 3);
        viewIdMap.put(R.id.progressBar, 4);
        viewIdMap.put(R.id.tvDesc, 5);
        viewIdMap.put(R.id.acceptPolicy, 6);
        viewIdMap.put(R.id.tvSyncContact, 7);
        viewIdMap.put(R.id.tvDoItLater, 8);
    }

    public ContactSyncBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    /**
     * Slot indices follow viewIdMap, not the superclass parameter order; for example bindings[6]
     * (acceptPolicy) is passed first.
     */
    private ContactSyncBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[6],
                (LinearLayout) bindings[1], (ZeroTextViewSemiBold) bindings[2],
                (ProgressBar) bindings[4], (TextView) bindings[5],
                (ZeroTextViewLight) bindings[8], (ZeroTextViewMedium) bindings[3],
                (TextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
