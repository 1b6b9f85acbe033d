/*
 * Concrete binding for the name row. mapBindings collects the root and the name_tv view into a
 * two-slot array that feeds the base constructor, and one dirty flag tracks whether a rebind is
 * pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

public class NameItemBindingImpl extends NameItemBinding {
  // Maps view ids to their slot in the bindings array
  @Nullable
  public static final SparseIntArray ID_MAP;

  static {
    ID_MAP = new SparseIntArray();
    ID_MAP.put(R.id.name_tv, 1);
  }

  public NameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two covers slot 0 plus the single id in ID_MAP.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, ID_MAP));
  }
  private NameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[0]
      , (com.android.zero.common.views.ZeroTextView) bindings[1]
      );
    // Slot 0, cast to LinearLayout, became nameContainer. Its tag is cleared here before
    // setRootTag tags root with this binding.
    this.nameContainer.setTag(null);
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
    // Sets the flag first, so hasPendingBindings reads true until the requested rebind reaches
    // executeBindings.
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
    // Reports success for any variableId and holds on to nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The initializer runs before the constructor body, so invalidateAll has replaced this value
   * with 1 by the end of construction.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
