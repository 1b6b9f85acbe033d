/*
 * Concrete binding for a price layout with no bound variables. A six-slot mapBindings array (the
 * root LinearLayout plus five ids) is cast into AdsPriceBinding's parameter order. mDirtyFlags
 * tracks pending rebinds: the constructor and invalidateAll set it to 1, and executeBindings
 * clears it without writing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

public class OfferDetailsBinding extends AdsPriceBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers for mapBindings; they differ from the superclass order, so the private
    // constructor reorders them.
    sViewsWithIds.put(R.id.adsLayout, 1);
    sViewsWithIds.put(R.id.promotionLevel, 2);
    sViewsWithIds.put(R.id.offerPrice, 3);
    sViewsWithIds.put(R.id.actualPrice, 4);
    sViewsWithIds.put(R.id.benefits, 5);
  }

  public long mDirtyFlags = -1L;

  public OfferDetailsBinding(
      @Nullable
      DataBindingComponent bindingComponent,
      @NonNull
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // Takes the mapped views so they can be passed on to the super constructor.
  private OfferDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order is actualPrice (slot 4), adsLayout (1), benefits (5), offerPrice (3) and
    // promotionLevel (2), matching AdsPriceBinding's parameters.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    ((LinearLayout) bindings[0]).setTag(null);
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
    // Reads the flag under the same lock the writers use, so it sees the latest value.
    synchronized(this) {
      if (mDirtyFlags != 0) {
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
        mDirtyFlags = 0;
    }
  }
}
