/*
 * Concrete data binding for a place picker layout. The public constructor has mapBindings walk the
 * root's tree into a four-slot array, with the root LinearLayout at slot 0 and viewIdMap placing
 * the label text, search view and list at slots 1 to 3. The private constructor casts those slots
 * into the superclass. dirtyFlags records pending work: the constructor and invalidateAll set it
 * and request a rebind, and executeBindings only clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

public class PlacePickerLayoutBindingImpl extends PlacePickerLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  static {
    // These numbers are slots in the array that mapBindings fills, and they must match the indices
    // cast in the private constructor.
    viewIdMap.put(R.id.label, 1);
    viewIdMap.put(R.id.search_view, 2);
    viewIdMap.put(R.id.rv, 3);
  }

  /**
   * Starts with every bit set, before the constructor narrows it to 0x1.
   */
  public long dirtyFlags = -1L;
  public PlacePickerLayoutBindingImpl(@Nullable
 androidx.databinding.DataBindingComponent bindingComponent, @NonNull
 View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
  }
  private PlacePickerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.android.zero.common.views.ZeroTextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.SearchView) bindings[2]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // The layout's tag on the root LinearLayout is cleared first; setRootTag then stores this
    // binding on root so it can be found from the view later.
    setRootTag(root);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a rebind is still pending, and the value is zero only after
      // executeBindings has run.
      if (dirtyFlags != 0) {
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
      this.dirtyFlags = 0;
    }
  }
}
