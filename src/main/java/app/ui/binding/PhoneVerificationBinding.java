/*
 * Binds the phone verification layout, whose root is a motion layout, to the view fields of
 * ProfileEditBinding. The public constructor has mapBindings collect the root and 28 views by id
 * into a 29-slot array. The private constructor casts each slot to its view type and passes them
 * to the base in the order that constructor declares. It then sets dialerGroup and schedules the
 * first rebind. The only state kept here is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.common.views.ZeroTextViewSemiBold;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * PhoneVerificationBinding - data binding for the phone verification layout.
 * The layout declares no variables, so binding only clears the pending flag.
 */
public class PhoneVerificationBinding extends ProfileEditBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so the
     * numbers run 1 to 28 with no gaps or repeats.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.wait_layout, 1);
        viewIdMap.put(R.id.progressBar, 2);
        viewIdMap.put(R.id.tvTitle, 3);
        viewIdMap.put(R.id.lnAudioSection, 4);
        viewIdMap.put(R.id.lnDialer, 5);
        viewIdMap.put(com.shuru.nearme.R.id.etDialer, 6);
        viewIdMap.put(R.id.instruction, 7);
        viewIdMap.put(com.shuru.nearme.R.id.tvUserPhoneNumber, 8);
        viewIdMap.put(R.id.lnInfoScreen, 9);
        viewIdMap.put(com.shuru.nearme.R.id.etName, 10);
        viewIdMap.put(R.id.tvCalender, 11);
        viewIdMap.put(R.id.lnProfileInfo, 12);
        viewIdMap.put(R.id.ivUserImage, 13);
        viewIdMap.put(R.id.tvAddImage, 14);
        viewIdMap.put(R.id.tvConfirmName, 15);
        viewIdMap.put(R.id.tvConfirmDob, 16);
        viewIdMap.put(R.id.lnOTP, 17);
        viewIdMap.put(com.shuru.nearme.R.id.tv_otp_1, 18);
        viewIdMap.put(R.id.tv_otp_2, 19);
        viewIdMap.put(R.id.tv_otp_3, 20);
        viewIdMap.put(com.shuru.nearme.R.id.tv_otp_4, 21);
        viewIdMap.put(R.id.tvCountdownTimer, 22);
        viewIdMap.put(R.id.tvRetryOtp, 23);
        viewIdMap.put(R.id.btnSubmit, 24);
        viewIdMap.put(R.id.whatsapp_cta, 25);
        viewIdMap.put(R.id.google_sign_cta, 26);
        viewIdMap.put(R.id.doItLater, 27);
        viewIdMap.put(R.id.dialerGroup, 28);
    }
    // Non-zero while a rebind is pending
    public long dirtyFlags = -1;

    /**
     * The flag is set to 1 under the lock before a rebind is requested, so hasPendingBindings
     * already reports true while the rebind waits.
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

    public PhoneVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots are the root in slot 0 plus the 28 ids in viewIdMap; the count must grow with
        // the map. The null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIdMap));
    }

    /**
     * Casts follow the base constructor's parameter order, not slot order. For example, slot 24
     * (btnSubmit) comes first, then slot 27 (doItLater), slot 6 (etDialer) and slot 10 (etName),
     * and slot 0 goes in as the MotionLayout. Adding a view therefore means a new viewIdMap entry,
     * a larger array size above, and a cast placed where the base expects it.
     */
    private PhoneVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (AppCompatButton) bindings[24], (ZeroTextView) bindings[27], (EditText) bindings[6], (EditText) bindings[10], (ZeroTextViewSemiBold) bindings[26], (ZeroTextView) bindings[7], (CircleImageView) bindings[13], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[9], (LinearLayout) bindings[17], (LinearLayout) bindings[12], (MotionLayout) bindings[0]
        , (ProgressBar) bindings[2], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[16], (ZeroTextView) bindings[15], (ZeroTextView) bindings[22], (EditText) bindings[18], (EditText) bindings[19], (EditText) bindings[20], (EditText) bindings[21], (ZeroTextViewMedium) bindings[23], (ZeroTextViewSemiBold) bindings[3], (ZeroTextViewSemiBold) bindings[8], (LinearLayout) bindings[1], (ZeroTextViewSemiBold) bindings[25]
        );
        // dialerGroup is assigned here rather than through the base constructor, and slot 28 is
        // cast only to View.
        this.dialerGroup = (View) bindings[28];
        // motionLayout holds slot 0, the root, so its tag is cleared before setRootTag attaches
        // this binding to the root.
        motionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only resets the flag. Afterwards hasPendingBindings returns false until invalidateAll runs
     * again.
     */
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
