package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

/**
 * DataBinding for tabs in an fragment
 */
public class TabsFragmentBinding extends TabPagerBaseBinding {
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    // tabLayout takes slot 1 and view_pager takes slot 2. Slot 0 is the ConstraintLayout root, so
    // mapBindings is given 3 slots.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tabLayout, 1);
    viewIdMap.put(R.id.view_pager, 2);
  }

  public TabsFragmentBinding(@Nullable
  DataBindingComponent bindingComponent,
      @NonNull
  View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
        viewIdMap));
  }

  // bindings holds the views found by mapBindings, indexed as in viewIdMap
  private TabsFragmentBinding(DataBindingComponent bindingComponent,
      android.view.View root, Object[] bindings) {
    // These casts require tabLayout to be a TabLayout and view_pager a ViewPager2 in the layout.
    // Otherwise construction throws ClassCastException.
    super(bindingComponent, root, 0,
        (com.google.android.material.tabs.TabLayout) bindings[1],
        (androidx.viewpager2.widget.ViewPager2) bindings[2]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Reads and writes of mDirtyFlags lock on this binding, so invalidateAll, hasPendingBindings
    // and executeBindings agree on its value.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable
  Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Binding writes nothing to the views. It only clears the flags, which turns
    // hasPendingBindings false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
