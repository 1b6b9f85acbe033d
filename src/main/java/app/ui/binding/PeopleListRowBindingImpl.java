/*
 * Concrete binding for the people list row. A static id table drives mapBindings into a five-slot
 * array, and the slots are passed to PeopleListRowBinding by position. One dirty-flag word,
 * guarded by the object's monitor, records whether a rebind is pending: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

public class PeopleListRowBindingImpl extends PeopleListRowBinding {
  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray idToIndexMap = new SparseIntArray();
  static {
    idToIndexMap.put(R.id.tvUserName, 1);
    idToIndexMap.put(R.id.user_image, 2);
    idToIndexMap.put(R.id.connect_button, 3);
    idToIndexMap.put(R.id.tvOperationBtn, 4);
  }

  public PeopleListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot 0 holds the root and slots 1 to 4 follow idToIndexMap, so the array size 5 must grow if
    // an id is added to the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idToIndexMap));
  }

  private PeopleListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.android.zero.follow_connect.FollowCustomView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.android.zero.common.views.ZeroTextViewBold) bindings[4]
        , (com.android.zero.common.views.ZeroTextViewBold) bindings[1]
        , (com.android.zero.feed.presentation.views.StoryUserImageView) bindings[2]
        );
    // Slot 0 is the root, so rootLayout is the same view. Its plain tag is cleared before
    // setRootTag stores this binding on root.
    rootLayout.setTag(null);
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
