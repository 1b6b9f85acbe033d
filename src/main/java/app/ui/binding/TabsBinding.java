/*
 * Concrete binding that extends ErrorListBinding. idToIndexMap places four views in slots 1 to 4
 * of a five-slot array from mapBindings, and the private constructor passes them to the
 * superclass. A dirty-flag word, guarded by the object's monitor, tracks pending rebinds;
 * executeBindings writes no view values and only clears the flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

public class TabsBinding extends ErrorListBinding {
  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray idToIndexMap = new SparseIntArray();
  static {
    idToIndexMap.put(R.id.rvTabs, 1);
    idToIndexMap.put(R.id.flContainer, 2);
    idToIndexMap.put(R.id.genericErrorView, 3);
    idToIndexMap.put(R.id.noResults, 4);
  }

  public TabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idToIndexMap));
  }

  private TabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes slots 2, 3, 4 and 1 in that order rather than in slot order, so each
    // cast must stay matched to its index.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (com.android.zero.common.views.GenericErrorView) bindings[3]
        , (com.android.zero.common.views.ZeroTextViewMedium) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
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
      // Reports any variable as set without storing it, since executeBindings reads no variables.
      return true;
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
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
