/*
 * Concrete binding for that screen with no variables. mapBindings fills a four-slot array (the
 * root LinearLayout plus the toolbar, back icon and list), and the private constructor hands the
 * slots to the base class. mDirtyFlags records pending work: the constructor and invalidateAll set
 * it to 1 and request a rebind. executeBindings clears it without touching the views, so
 * hasPendingBindings is true only between those calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

public class ManageMeetingFragmentBindingImpl extends ManageMeetingFragmentBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.ivBackButton, 2);
    sViewsWithIds.put(R.id.peopleList, 3);
  }

  /**
   * Holds -1 until the constructor sets it to 1; it is zero only after executeBindings.
   */
  public long mDirtyFlags = -1L;

  public ManageMeetingFragmentBindingImpl(
      @Nullable
      DataBindingComponent bindingComponent,
      @NonNull
      View root) {
    // Four slots: index 0 is the root, and 1 to 3 are the ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Takes the mapped views so they can be passed on to the super constructor.
  private ManageMeetingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow ManageMeetingFragmentBinding's order (back icon, list, toolbar), so indices run 2, 3, 1
    // rather than in id order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (GlobalRecyclerView) bindings[3]
        , (Toolbar) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be found from the view later.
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
    // Accepts any id and reports it as set, though nothing is stored.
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
