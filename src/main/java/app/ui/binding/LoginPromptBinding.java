/*
 * Binds a login prompt's view tree for the TextActionsBinding base class. It maps five child ids
 * to array slots, has mapBindings fill a six-slot array, and passes the five children to the base
 * constructor in that constructor's parameter order. The FrameLayout root, in slot 0, is kept in
 * this class's own field. After construction, a single dirty flag drives invalidateAll,
 * hasPendingBindings and executeBindings, since no variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.zero.common.views.ZeroTextView;

public class LoginPromptBinding extends TextActionsBinding {
  /**
   * Slots 1 to 5 hold the children, and slot 0 is left for the root FrameLayout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.android.zero.R.id.title_textview, 1);
    sViewsWithIds.put(com.android.zero.R.id.login_users_info, 2);
    sViewsWithIds.put(com.android.zero.R.id.subtitle_textview, 3);
    sViewsWithIds.put(com.android.zero.R.id.postive_button, 4);
    sViewsWithIds.put(com.android.zero.R.id.negative_button, 5);
  }
  /**
   * The root at slot 0 is kept here because the base constructor receives only the five children.
   */
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public LoginPromptBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover the five mapped ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private LoginPromptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order: login_users_info from slot 2 goes
    // first as a LinearLayout, then negative_button (slot 5), postive_button (slot 4),
    // subtitle_textview (slot 3) and title_textview (slot 1).
    super(bindingComponent, root, 0, (LinearLayout) bindings[2], (ZeroTextView) bindings[5],
        (ZeroTextView) bindings[4], (ZeroTextView) bindings[3], (ZeroTextView) bindings[1]);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag once the views have been mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 in place of the all-ones initializer and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set under the lock before the rebind request, so the requested pass sees it.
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
    // Accepts any variable id and stores nothing.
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
      // Only resets the flags; no view is changed.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
