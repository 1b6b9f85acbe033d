/*
 * Binds a call status row layout that has no bound variables. The public constructor maps the root
 * and ten child views with ids into an eleven-slot array, and the private one casts those slots
 * into BaseRowBinding's argument order. mDirtyFlags records whether a rebind is owed: the
 * constructor and invalidateAll set it and request a rebind, and executeBindings only clears it,
 * since nothing is written to the views.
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
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.feed.presentation.views.StoryUserImageView;

public class CallStatusBinding extends BaseRowBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers used by mapBindings: slot 0 is the root, and 1 to 10 are these ids, a few of
    // them taken from a second R class.
    sViewsWithIds.put(R.id.logo, 1);
    sViewsWithIds.put(R.id.user_image, 2);
    sViewsWithIds.put(R.id.user_name, 3);
    sViewsWithIds.put(com.shuru.nearme.R.id.locationAndProfession, 4);
    sViewsWithIds.put(com.shuru.nearme.R.id.callStatus, 5);
    sViewsWithIds.put(R.id.addTpContactLl, 6);
    sViewsWithIds.put(com.shuru.nearme.R.id.mic, 7);
    sViewsWithIds.put(R.id.callDisconnect, 8);
    sViewsWithIds.put(R.id.callButton, 9);
    sViewsWithIds.put(R.id.speaker, 10);
  }

  /**
   * Starts at -1 (all bits set) and is reset to 1 in the constructor; any nonzero value means
   * bindings are pending.
   */
  public long mDirtyFlags = -1L;

  public CallStatusBinding(
      @Nullable
      DataBindingComponent bindingComponent,
      @NonNull
      View root) {
    // 11 is the slot count: the root plus the ten ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  // Takes the mapped views so they can be passed on to the super constructor.
  private CallStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast in the superclass's parameter order, not id order; for example slot 6 goes
    // first and slot 1 sixth.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[6]
        , (ZeroTextViewMedium) bindings[9]
        , (ImageView) bindings[8]
        , (TextView) bindings[5]
        , (ZeroTextView) bindings[4]
        , (TextView) bindings[1]
        , (ImageView) bindings[7]
        , (ImageView) bindings[10]
        , (StoryUserImageView) bindings[2]
        , (ZeroTextViewBold) bindings[3]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
}
