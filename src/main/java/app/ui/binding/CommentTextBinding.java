/*
 * Data-binding implementation for a layout with one mapped text view. mapBindings collects the
 * root and tvData into a two-slot array, and the private constructor hands the text view to
 * TextOnlyBaseBinding. A single dirty flag tracks pending work: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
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

public class CommentTextBinding extends TextOnlyBaseBinding {
  @Nullable
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    // tvData takes slot 1; slot 0 is the root.
    viewIdMap.put(R.id.tvData, 1);
  }

  public CommentTextBinding(@Nullable
  DataBindingComponent bindingComponent,
      @NonNull
  View root) {
    // 2 is the array length: the root plus one mapped id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null,
        viewIdMap));
  }

  // bindings holds the views found by mapBindings, indexed as in viewIdMap
  private CommentTextBinding(DataBindingComponent bindingComponent,
      android.view.View root, Object[] bindings) {
    // bindings[1] is the tvData view, as numbered in viewIdMap.
    super(bindingComponent, root, 0,
        (com.android.zero.common.views.ZeroTextView) bindings[1]
);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // mDirtyFlags is all ones from its initializer here. invalidateAll sets it to 1 and requests a
    // rebind.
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
  public boolean setVariable(int variableId, @Nullable
  Object variable)  {
    // Every id reports success and nothing is kept.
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
        // No view is written; the pass only marks the binding clean, so hasPendingBindings returns
        // false afterwards.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
