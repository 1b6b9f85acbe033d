/*
 * Concrete binding for the error dialog. mapBindings collects the root and five tagged views into
 * an array once, the private constructor passes chosen slots to the base class, and one dirty flag
 * records whether a rebind is pending. executeBindings applies nothing and only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

public class GenericErrorDialogBindingImpl extends GenericErrorDialogBinding {
  // Maps view ids to their slot in the bindings array
  @Nullable
  public static final SparseIntArray ID_MAP;

  static {
    ID_MAP = new SparseIntArray();
    ID_MAP.put(R.id.genericErrorCL, 1);
    ID_MAP.put(R.id.subtitle_textview, 2);
    ID_MAP.put(R.id.title_textview, 3);
    ID_MAP.put(R.id.postive_button, 4);
    ID_MAP.put(R.id.negative_button, 5);
  }

  public GenericErrorDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six is the array size: slot 0 plus the five slots numbered in ID_MAP.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, ID_MAP));
  }
  private GenericErrorDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers come from ID_MAP. For example, negative_button was put at 5, so bindings[5]
    // becomes negativeButton, while slot 0 is cast to FrameLayout and becomes errorContainer.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.FrameLayout) bindings[0]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    // Clears the tag on the slot-0 view before setRootTag tags root with this binding.
    this.errorContainer.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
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
    // Returns true for any variableId and keeps nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Starts with every bit set, but the field initializer runs before the constructor body, so
   * invalidateAll leaves it at 1 by the end of construction.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
