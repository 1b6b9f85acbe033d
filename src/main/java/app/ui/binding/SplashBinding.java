/*
 * Binds a splash screen's view tree through SplashBindingBase. It maps four child ids to slots 1
 * to 4, has mapBindings fill a five-slot array, and hands the four children to the base
 * constructor in that constructor's parameter order. Construction then clears the root tag,
 * registers the binding on the root and sets the dirty flag that invalidateAll, hasPendingBindings
 * and executeBindings share.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewSemiBold;

public class SplashBinding extends SplashBindingBase {
  /**
   * Slot 0 is kept for the root ConstraintLayout, so the ids are numbered from 1.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.android.zero.R.id.ivLogo, 1);
    sViewsWithIds.put(com.android.zero.R.id.app_name, 2);
    sViewsWithIds.put(com.android.zero.R.id.location_splash, 3);
    sViewsWithIds.put(com.android.zero.R.id.footer, 4);
  }

  public SplashBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots cover the four mapped ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The order follows the base constructor: app_name from slot 2, then footer (slot 4), ivLogo
    // (slot 1) and location_splash (slot 3).
    super(bindingComponent, root, 0, (ZeroTextViewSemiBold) bindings[2], (ZeroTextViewSemiBold) bindings[4],
        (ImageView) bindings[1], (ZeroTextViewBold) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 1 in place of the all-ones initializer and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set under the lock before requestRebind, so the scheduled pass sees the pending flag.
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
      // Resets the flags only; no view is updated.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
