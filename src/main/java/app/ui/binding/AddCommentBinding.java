/*
 * Data-binding implementation for a comment-entry layout with eight mapped views and no variables.
 * The public constructor has mapBindings collect the views into an array laid out by viewIdMap,
 * and the private constructor passes them to EditTextBaseBinding by index. Binding state is a
 * single dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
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

public class AddCommentBinding extends EditTextBaseBinding {
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    // Each id maps to its slot in the bindings array, and slot 0 is kept for the root, so eight
    // ids need an array of nine. The progress_bar id comes from the com.facebook R class, not the
    // app's.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.close, 1);
    viewIdMap.put(R.id.add_comment_tv, 2);
    viewIdMap.put(R.id.post_button, 3);
    viewIdMap.put(R.id.replying_to_tv, 4);
    viewIdMap.put(R.id.comment_desc, 5);
    viewIdMap.put(R.id.divider, 6);
    viewIdMap.put(R.id.add_comment_et, 7);
    viewIdMap.put(com.facebook.R.id.progress_bar, 8);
  }

  public AddCommentBinding(@Nullable
  DataBindingComponent bindingComponent,
      @NonNull
  View root) {
    // 9 is the array length: the root plus the eight ids in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null,
        viewIdMap
    ));
  }

  // bindings holds the views found by mapBindings, indexed as in viewIdMap
  private AddCommentBinding(DataBindingComponent bindingComponent,
      android.view.View root, Object[] bindings) {
    // Indices must match viewIdMap. For example, add_comment_et was given 7, so bindings[7] is
    // cast to EditText; changing only one side gives the wrong view or a ClassCastException.
    super(bindingComponent, root, 0,
        (android.widget.EditText) bindings[7],
        (com.android.zero.common.views.ZeroTextViewSemiBold) bindings[2],
        (android.widget.ImageView) bindings[1],
        (com.android.zero.common.views.ZeroTextView) bindings[5],
        (android.view.View) bindings[6],
        (com.android.zero.common.views.ZeroTextViewBold) bindings[3],
        (android.widget.ProgressBar) bindings[8],
        (com.android.zero.common.views.ZeroTextView) bindings[4]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Records this binding on the root view.
    setRootTag(root);
    // Field initializers run right after super returns, so mDirtyFlags is all ones here.
    // invalidateAll then narrows it to 1 and schedules the first executeBindings.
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
    // Accepts any variable id and reports it as set without storing anything.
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
      // Clearing the flag is the whole binding pass; no view is updated, and hasPendingBindings
      // returns false afterwards.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
