/*
 * Binding for a LinearLayout root with two ID'd children, categoryIcon and category_tv. They map
 * to slots 1 and 2, so mapBindings gets three slots with the root at 0. The constructor casts the
 * three entries and passes them to ItemHorizontalPickerBinding, then runs the same dirty-flag
 * cycle as the other bindings: invalidateAll marks a rebind, and executeBindings only clears the
 * mark.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zero.R;

public class ItemHorizontalPickerBindingImpl extends ItemHorizontalPickerBinding {

  @Nullable
  public static final android.util.SparseIntArray viewIdMap;
  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(R.id.categoryIcon, 1);
    viewIdMap.put(R.id.category_tv, 2);
  }
  public long mDirtyFlags = -1L;

  public ItemHorizontalPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private ItemHorizontalPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The order is icon (slot 1), text (slot 2), then the root (slot 0) last, matching the
    // superclass parameters rather than slot numbers.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Clears the plain tag read by mapBindings before setRootTag stores this binding on the root.
    this.llHS.setTag(null);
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
        // Checked under the lock used by the writers, so hasPendingBindings sees a flag set from
        // another thread.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so returning false means field changes never trigger a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
