/*
 * Data binding for a meeting screen. The public constructor maps the root's view tree into 21
 * slots using the ID-to-index table, and the private constructor passes those slots, cast to their
 * view types, to the base binding. Binding state is one dirty-flag word guarded by the instance
 * lock. Construction and invalidateAll set it and request a rebind, hasPendingBindings reports
 * whether it is non-zero, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.creation.models.MeetingModel;

public class MeetingBinding extends BaseMeetingBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array; for example, close lands in slot 4
        // and is later cast to ImageView. Slot 0 is not listed here; the private constructor reads
        // it as the CoordinatorLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.disableScreen, 1);
        sViewsWithIds.put(R.id.whiteLayout, 2);
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.meetingHeading, 5);
        sViewsWithIds.put(R.id.instruction, 6);
        sViewsWithIds.put(R.id.meetingTitle, 7);
        sViewsWithIds.put(R.id.share_layout, 8);
        sViewsWithIds.put(R.id.meeting_link, 9);
        sViewsWithIds.put(R.id.copy_meeting_link, 10);
        sViewsWithIds.put(R.id.share_meeting_link, 11);
        sViewsWithIds.put(R.id.time_date_rl, 12);
        sViewsWithIds.put(R.id.iv_date_time, 13);
        sViewsWithIds.put(R.id.tv_date_time, 14);
        sViewsWithIds.put(R.id.agenda_rl, 15);
        sViewsWithIds.put(R.id.meetingTitleEdit, 16);
        sViewsWithIds.put(R.id.agendaTag, 17);
        sViewsWithIds.put(R.id.agenda_et, 18);
        sViewsWithIds.put(R.id.manageMeeting, 19);
        sViewsWithIds.put(R.id.create_meeting, 20);
    }

    /**
     * Starts at -1, with all bits set, until the constructor overwrites it. Any non-zero value
     * means bindings are pending.
     */
    public long dirtyFlags = -1;
    public MeetingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest index in sViewsWithIds, so every slot from 0 to 20 has a
        // place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private MeetingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot indexes here must match sViewsWithIds: bindings[18] is agenda_et, cast to EditText,
        // and bindings[0] is the root. Changing the table without updating these casts gives a
        // ClassCastException or puts views in the wrong fields.
        super(bindingComponent, root, 0, (EditText) bindings[18], (RelativeLayout) bindings[15],
                (TextView) bindings[17], (ImageView) bindings[4], (LinearLayoutCompat) bindings[10],
                (ZeroTextViewMedium) bindings[20], (CoordinatorLayout) bindings[0], (View) bindings[1],
                (LinearLayout) bindings[6], (ImageView) bindings[13], (ZeroTextViewMedium) bindings[19],
                (ZeroTextViewBold) bindings[5], (TextView) bindings[9], (ZeroTextViewBold) bindings[7],
                (LinearLayout) bindings[16], (LinearLayout) bindings[8], (LinearLayoutCompat) bindings[11],
                (RelativeLayout) bindings[12], (RelativeLayout) bindings[3], (TextView) bindings[14],
                (ConstraintLayout) bindings[2] );
        this.textView.setTag(null);
        // setRootTag links the root view back to this binding, so the binding can later be found
        // from the view.
        setRootTag(root);
        synchronized(this) {
            // Setting 0x2 marks a rebind as pending, and requestRebind then schedules
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
        // Only variable ID 1 is accepted; any other ID returns false, telling the caller the
        // variable was not set. For ID 1, an object that is not a MeetingModel throws
        // ClassCastException.
        if (1 == variableId) {
            // the model is only type-checked; no view is bound to it
            MeetingModel model = (MeetingModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observable change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            dirtyFlags = 0;
        }
    }
}
