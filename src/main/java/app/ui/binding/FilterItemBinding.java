/*
 * Data-binding implementation for a filter row built from an array of root views. mapBindings
 * walks the roots with viewIdMap and fills a five-slot array, and the private constructor hands
 * the views to FilterItemBaseBinding. A dirty flag tracks pending work: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

public class FilterItemBinding extends FilterItemBaseBinding {
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    // Four ids fill slots 1 to 4; slot 0 is the view that becomes bottomLayout.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.filter_text, 1);
    viewIdMap.put(R.id.changeLocationLL, 2);
    viewIdMap.put(R.id.horiLine, 3);
    viewIdMap.put(R.id.downArrow, 4);
  }

  public FilterItemBinding(@Nullable
  DataBindingComponent bindingComponent,
      @NonNull
  View[] roots) {
    // 5 is the array length: four mapped ids plus slot 0.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, null,
        viewIdMap));
  }

  // bindings holds the views found by mapBindings, indexed as in viewIdMap
  private FilterItemBinding(DataBindingComponent bindingComponent,
      android.view.View[] roots, Object[] bindings) {
    // roots[0] serves as the binding's root. Slot order must match viewIdMap; for example,
    // downArrow was given 4, so bindings[4] is cast to ImageView.
    super(bindingComponent, roots[0], 0,
        (android.widget.LinearLayout) bindings[2],
        (android.widget.ImageView) bindings[4],
        (android.widget.TextView) bindings[1],
        (android.view.View) bindings[3],
        (android.widget.LinearLayout) bindings[0]
    );
    // bottomLayout is bindings[0], so this clears the tag on that same view.
    this.bottomLayout.setTag(null);
    // Registers the whole roots array, not just roots[0].
    setRootTag(roots);
    // Narrows the all-ones initial flags to 1 and requests the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    // Any id reports success; nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // The pass only resets the flag; no view changes.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
