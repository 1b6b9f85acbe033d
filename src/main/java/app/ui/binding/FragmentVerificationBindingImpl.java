/*
 * Binding for a layout rooted in a MotionLayout with thirteen ID'd children. viewIdMap gives each
 * child a slot, mapBindings fills a 14-entry array with the root at 0, and the private constructor
 * casts every entry to the type the FragmentVerificationBinding constructor expects. With no
 * variables or observables, the flag only tracks a requested rebind. The constructor's
 * invalidateAll sets it, and executeBindings clears it without writing to views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zero.R;

public class FragmentVerificationBindingImpl extends FragmentVerificationBinding {

  /**
   * Slots run from 1 to 13, leaving 0 for the root, hence the 14 passed to mapBindings. Keys are
   * plain resource IDs, so entries from com.shuru.nearme.R sit in the same map as those from
   * com.android.zero.R. Adding a view needs a new slot, a larger count and a matching cast.
   */
  @Nullable
  public static final android.util.SparseIntArray viewIdMap;
  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(R.id.progressBar, 1);
    viewIdMap.put(R.id.tvTitle, 2);
    viewIdMap.put(R.id.tvSubTitle, 3);
    viewIdMap.put(R.id.lnAudioSection, 4);
    viewIdMap.put(R.id.lnDialer, 5);
    viewIdMap.put(R.id.tvExtensionSelector, 6);
    viewIdMap.put(R.id.extensionSelector, 7);
    viewIdMap.put(com.shuru.nearme.R.id.etDialer, 8);
    viewIdMap.put(R.id.lnInfoScreen, 9);
    viewIdMap.put(com.shuru.nearme.R.id.etName, 10);
    viewIdMap.put(R.id.tvCalender, 11);
    viewIdMap.put(R.id.ivUserImage, 12);
    viewIdMap.put(R.id.btnSubmit, 13);
  }
  public long mDirtyFlags = -1L;

  public FragmentVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdMap));
  }

  private FragmentVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Arguments follow the superclass parameter order: slot 13 (btnSubmit) first and slot 0, the
    // MotionLayout root, ninth. Slots 4, 5 and 9 are all LinearLayouts, so swapping them would
    // compile but bind the wrong sections.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[13]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[10]
        , (android.widget.Spinner) bindings[7]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (com.android.zero.common.views.ZeroTextView) bindings[3]
        , (com.android.zero.common.views.ZeroTextViewBold) bindings[2]
        );
    // The tag is cleared before setRootTag so the view keeps only this binding's record, and
    // invalidateAll runs last, once every field is set.
    this.cropAppMotionLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // A value of 1 marks the single pending rebind; hasPendingBindings reports true until
          // executeBindings resets it to 0.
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

  @SuppressWarnings("unchecked")
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable as accepted, though nothing is stored or read back.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
