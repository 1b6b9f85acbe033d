/*
 * Concrete data binding for a screen layout. The static id table tells mapBindings which array
 * slot each view lands in, and the private constructor hands those slots to the superclass. One
 * dirty-flag word tracks whether a rebind is pending: invalidateAll sets it and schedules a
 * rebind, executeBindings only clears it, and hasPendingBindings reports it, all under the
 * object's monitor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

public class FragmentCallLogsBindingImpl extends FragmentCallLogsBinding {
  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray idToIndexMap = new SparseIntArray();
  static {
    idToIndexMap.put(R.id.toolbar, 1);
    idToIndexMap.put(R.id.ivBackButton, 2);
    idToIndexMap.put(R.id.lnMeetingLink, 3);
    idToIndexMap.put(R.id.tvMeetingLinkInfo, 4);
    idToIndexMap.put(R.id.ivCopyButton, 5);
    idToIndexMap.put(R.id.cvSearchView, 6);
    idToIndexMap.put(com.shuru.nearme.R.id.et_search_view, 7);
    idToIndexMap.put(R.id.peopleList, 8);
  }

  public FragmentCallLogsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot 0 of the 9-element array is the root, and slots 1 to 8 follow idToIndexMap. A view
    // whose id is not found leaves its slot null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, idToIndexMap));
  }

  private FragmentCallLogsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (com.android.zero.feed.presentation.recycleview.GlobalRecyclerView) bindings[8]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (com.android.zero.common.views.ZeroTextView) bindings[4]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // The root's plain tag is cleared once mapping is done, then setRootTag records this binding
    // on root so it can be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The field initializer's all-ones value is written only after the superclass constructor
   * returns. The constructor's call to this method then replaces it with 0x1.
   */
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
