/*
 * Concrete binding for the friend-search screen. mapBindings gathers the root and seven tagged
 * views into an eight-slot array, and the private constructor passes those slots to the base class
 * in its parameter order. A one-bit dirty flag records pending rebinds; executeBindings has
 * nothing to apply and only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

public class SearchFriendsBindingImpl extends SearchFriendsBinding {
  // Maps view ids to their slot in the bindings array
  @Nullable
  public static final SparseIntArray ID_MAP;

  static {
    ID_MAP = new SparseIntArray();
    ID_MAP.put(R.id.tvHeading, 1);
    ID_MAP.put(R.id.vDivider, 2);
    ID_MAP.put(R.id.ivBackButton, 3);
    ID_MAP.put(R.id.etSearchBar, 4);
    ID_MAP.put(R.id.aboutTab, 5);
    ID_MAP.put(R.id.rvFriendList, 6);
    ID_MAP.put(R.id.flError, 7);
  }

  public SearchFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight is slot 0 plus the seven slots numbered in ID_MAP.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, ID_MAP));
  }
  private SearchFriendsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read out of order to match the base signature. For example, etSearchBar was put at
    // 4, so bindings[4] becomes searchInput, and tvHeading at 1 becomes headingText.
    super(bindingComponent, root, 0
      , (com.android.zero.common.views.ZeroTextView) bindings[5]
      , (android.widget.EditText) bindings[4]
      , (android.widget.FrameLayout) bindings[7]
      , (android.widget.ImageView) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (com.android.zero.common.views.ZeroTextViewBold) bindings[1]
      , (android.view.View) bindings[2]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Slot 0 is the root ConstraintLayout, whose tag was cleared just above. setRootTag now tags
    // root with this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Requests a later rebind. Until it runs and executeBindings clears the flag,
    // hasPendingBindings stays true.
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
    // Returns true for any variableId and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The initializer runs before the constructor body, so invalidateAll leaves this at 1 once
   * construction ends.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
