/*
 * Data binding implementation for a camera screen layout. Its constructor maps the inflated tree
 * into slots using the static id table, casts each slot and passes the typed views to the
 * superclass. No variables or observed fields are declared, so its only state is mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * Data binding over a 10-slot layout with no expressions. It maps views and tracks only whether a
 * rebind is pending.
 */
public class CameraRecordBinding extends CameraBindingBase {

    /**
     * Shared by all instances and filled once by the static block; keys are view ids, values are
     * indexes into the array mapBindings returns.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit is set, meaning pending, until the constructor's invalidateAll
     * narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        // Ids map to slots 1 to 9, and slot 0 is the root. The timer id comes from a different R
        // class, so it must equal the id the view carries in this layout.
        sViewsWithIds.put(R.id.camera, 1);
        sViewsWithIds.put(R.id.timerContainer, 2);
        sViewsWithIds.put(R.id.recording_dot, 3);
        sViewsWithIds.put(com.shuru.nearme.R.id.timer, 4);
        sViewsWithIds.put(R.id.bottomPanel, 5);
        sViewsWithIds.put(R.id.capture, 6);
        sViewsWithIds.put(R.id.flipCamera, 7);
        sViewsWithIds.put(R.id.record_mic_pause, 8);
        sViewsWithIds.put(R.id.flashImage, 9);
    }

    public CameraRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 10-element array: slot 0 is the root, slots 1 to
        // 9 come from sViewsWithIds; the private constructor then reads those slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CameraRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5]
                , (CameraView) bindings[1]
                , (ImageView) bindings[9]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[2]
        );

        // capture, slot 6, is assigned here instead of through the superclass constructor, after
        // super has run.
        this.capture = (ImageView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Tags the root with this binding before invalidateAll schedules the first pass, so the
        // library can find the binding from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class sets; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so scheduling the pass does not hold this
        // object's monitor.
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
        // Returns true for every variableId and stores nothing.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported and no rebind is
        // triggered from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, a pass only clears the flag; hasPendingBindings then
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
