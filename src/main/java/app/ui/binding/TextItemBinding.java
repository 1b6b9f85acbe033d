/*
 * Concrete BaseTextBinding for a layout with one text view. mapBindings fills a two-slot array,
 * with slot 0 the ConstraintLayout root and slot 1 the view with id tv_text, and these go to the
 * superclass in that order. A dirty-flag word under the object's monitor records pending rebinds;
 * executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

public class TextItemBinding extends BaseTextBinding {
  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray idToIndexMap = new SparseIntArray();
  static {
    idToIndexMap.put(R.id.tv_text, 1);
  }

  public TextItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, idToIndexMap));
  }

  private TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.android.zero.common.views.ZeroTextView) bindings[1]
        );
    rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, so hasPendingBindings returns true until
    // executeBindings has run.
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
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change because the binding passes 0 observed fields to the
    // superclass.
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
