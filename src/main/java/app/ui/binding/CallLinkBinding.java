/*
 * Concrete binding for a layout rooted in a ScrollView with eight ID'd children. mapBindings
 * collects the views into an Object array, and the private constructor casts them and passes them
 * to ToolbarHeaderBinding. Nothing here keeps values to push into views, so the dirty flag only
 * records that a rebind was requested. The constructor ends with invalidateAll, which sets the
 * flag and schedules a rebind, and executeBindings clears the flag without touching any view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextViewMedium;

public class CallLinkBinding extends ToolbarHeaderBinding {

  /**
   * Maps each view ID to its slot in the bindings array, with slot 0 kept for the root, so
   * mapBindings is asked for 9 slots. Renumbering a slot means moving the matching cast in the
   * private constructor.
   */
  @Nullable
  public static final android.util.SparseIntArray pendingFlagsIds;
  static {
    pendingFlagsIds = new android.util.SparseIntArray();
    pendingFlagsIds.put(R.id.toolbar, 1);
    pendingFlagsIds.put(R.id.ivBackButton, 2);
    pendingFlagsIds.put(R.id.ShuruCallLink, 3);
    pendingFlagsIds.put(R.id.copyLink, 4);
    pendingFlagsIds.put(R.id.viewContactCard, 5);
    pendingFlagsIds.put(com.shuru.nearme.R.id.shuruWhatsapp, 6);
    pendingFlagsIds.put(R.id.title_text, 7);
    pendingFlagsIds.put(R.id.ShuruBaatIntroImage, 8);
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and
   * executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;

  public CallLinkBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, pendingFlagsIds));
  }
  private CallLinkBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order: slot 8 comes first and the
    // toolbar, slot 1, comes seventh. A wrong slot either throws ClassCastException at
    // construction or silently binds the wrong view.
    super(bindingComponent, root, 0
        , (ImageView) bindings[8]
        , (ZeroTextViewMedium) bindings[3]
        , (FrameLayout) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[6]
        , (ZeroTextViewMedium) bindings[7]
        , (Toolbar) bindings[1]
        , (ZeroTextViewMedium) bindings[5]
        );
    ((ScrollView) bindings[0]).setTag(null);
    // setRootTag records this binding on the root view so it can be looked up again from that
    // view.
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
        // Read under the same lock that invalidateAll and executeBindings write under, so a flag
        // set on one thread is seen on another.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any variable ID as set without storing anything, and no method here reads variables
    // back.
    return true;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


}
