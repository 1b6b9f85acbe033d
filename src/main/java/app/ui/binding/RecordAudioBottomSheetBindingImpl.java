/*
 * Data-binding implementation for an audio-recording bottom sheet with no bound variables. The
 * public constructor sizes a 10-slot array for the root plus nine mapped ids and lets mapBindings
 * fill it. The private constructor passes every slot, root included, to the superclass. After
 * clearing the container's tag it invalidates once, and from then on mDirtyFlags is the only
 * state, set by invalidateAll and cleared by executeBindings without any view update.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecordAudioBottomSheetBindingImpl extends RecordAudioBottomSheetBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Slot numbers must equal the indices the private constructor reads, e.g. record_audio_ui
        // at 9 is cast to AudioViewRecorderContainer.
        viewIdMap.put(com.android.zero.R.id.close_button_creation, 1);
        viewIdMap.put(com.android.zero.R.id.ivCross, 2);
        viewIdMap.put(com.android.zero.R.id.lnCreatePost, 3);
        viewIdMap.put(com.android.zero.R.id.create_post_title, 4);
        viewIdMap.put(com.android.zero.R.id.ins_head, 5);
        viewIdMap.put(com.android.zero.R.id.ins_one, 6);
        viewIdMap.put(com.android.zero.R.id.ins_two, 7);
        viewIdMap.put(com.android.zero.R.id.ins_three, 8);
        viewIdMap.put(com.android.zero.R.id.record_audio_ui, 9);
    }

    public RecordAudioBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }
    private RecordAudioBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other slots, bindings[0] (the root) is passed first, as a ConstraintLayout.
        // The order then follows the superclass's parameters, so ins_three at slot 8 comes before
        // ins_two at slot 7.
        super(bindingComponent, root, 0

            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.android.zero.creation.ui.AudioViewRecorderContainer) bindings[9]
            );
        // Reads the superclass's container field, so this step must follow the super call.
        this.container.setTag(null);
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
