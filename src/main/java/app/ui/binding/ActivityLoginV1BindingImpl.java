/*
 * Connects a login screen's inflated view tree to its data-binding base class. A static table
 * gives each child id an array slot, and the public constructor has ViewDataBinding.mapBindings
 * fill an array of found views by slot. The private constructor then casts each slot to the type
 * the base constructor expects. No variables or observable fields are bound, so only the
 * dirty-flag cycle runs: construction and invalidateAll set a flag and request a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;

public class ActivityLoginV1BindingImpl extends ActivityLoginV1Binding {
  /**
   * Maps view id to array slot for mapBindings. Numbering starts at 1 because slot 0 is the root,
   * which is cast to MotionLayout below. Every slot must be unique and smaller than the array size
   * passed to mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.android.zero.R.id.progressBar, 1);
    sViewsWithIds.put(com.android.zero.R.id.tvTitle, 2);
    sViewsWithIds.put(com.android.zero.R.id.tvSubTitle, 3);
    sViewsWithIds.put(com.android.zero.R.id.lnAudioSection, 4);
    sViewsWithIds.put(com.android.zero.R.id.lnDialer, 5);
    sViewsWithIds.put(com.android.zero.R.id.tvExtensionSelector, 6);
    sViewsWithIds.put(com.android.zero.R.id.extensionSelector, 7);
    // Two ids come from com.shuru.nearme.R.id instead of com.android.zero.R.id; both
    // still need a unique slot.
    sViewsWithIds.put(com.shuru.nearme.R.id.etDialer, 8);
    sViewsWithIds.put(com.android.zero.R.id.lnInfoScreen, 9);
    sViewsWithIds.put(com.shuru.nearme.R.id.etName, 10);
    sViewsWithIds.put(com.android.zero.R.id.tvCalender, 11);
    sViewsWithIds.put(com.android.zero.R.id.ivUserImage, 12);
    sViewsWithIds.put(com.android.zero.R.id.btnSubmit, 13);
  }

  public ActivityLoginV1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots cover the thirteen mapped ids plus the root at slot 0, so this count must
    // stay above the highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private ActivityLoginV1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order, so each cast must
    // name the slot its id was given. For example, btnSubmit sits in slot 13 and is passed first
    // as a Button, and the dialer field in slot 8 is passed second as an EditText.
    super(bindingComponent, root, 0, (Button) bindings[13], (EditText) bindings[8], (EditText) bindings[10],
        (Spinner) bindings[7], (ImageView) bindings[12], (LinearLayout) bindings[4], (LinearLayout) bindings[5],
        (LinearLayout) bindings[9], (MotionLayout) bindings[0], (ProgressBar) bindings[1],
        (TextView) bindings[11], (TextView) bindings[6], (ZeroTextView) bindings[3],
        (ZeroTextViewBold) bindings[2]);
    this.motionLayout.setTag(null);
    // Stores this binding on the root view so the binding can later be found from the view.
    setRootTag(root);
    // Replaces the all-ones field initializer with a single flag and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is set under the lock before requestRebind, so the scheduled pass already sees
        // pending work.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means a rebind is still owed; executeBindings is the only place that
        // sets it back to zero.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports success for any variable id.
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
      // Clears the flags without updating any view, so hasPendingBindings returns false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
