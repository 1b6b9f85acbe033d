/*
 * Concrete data binding for a rate-us layout. mapBindings fills a nine-slot array, with the root
 * LinearLayout at slot 0 and viewIdMap placing the close icon, title, subtitle, comment container
 * and input, and the no, submit and yes texts at slots 1 to 8. The private constructor casts each
 * slot into AbstractInputBinding in that class's parameter order. setVariable accepts only
 * variable id 2, and executeBindings just clears dirtyFlags.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;
import com.android.zero.ui.rateus.RateUsViewModel;

public class RateUsBinding extends AbstractInputBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  static {
    // Slot numbers are array indices, not argument order: the constructor passes bindings[5]
    // before bindings[4] and bindings[3] before bindings[2], so this map and that call must change
    // together.
    viewIdMap.put(R.id.close, 1);
    viewIdMap.put(R.id.titleTV, 2);
    viewIdMap.put(R.id.subtitleTV, 3);
    viewIdMap.put(R.id.comment_layout, 4);
    viewIdMap.put(R.id.comment_edittext, 5);
    viewIdMap.put(R.id.no, 6);
    viewIdMap.put(R.id.submit_button, 7);
    viewIdMap.put(R.id.yes, 8);
  }

  /**
   * Begins with every bit set; the constructor and invalidateAll both reset it to 0x2 and request
   * a rebind.
   */
  public long dirtyFlags = -1L;
  public RateUsBinding(@Nullable
 androidx.databinding.DataBindingComponent bindingComponent, @NonNull
 View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, viewIdMap));
  }
  private RateUsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.EditText) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // The root's layout tag was just cleared, and setRootTag now attaches this binding to root.
    setRootTag(root);
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2 is accepted, and the cast throws ClassCastException if anything other than a
    // RateUsViewModel arrives. Any other id leaves variableSet false, which is what the method
    // returns.
    if (2 == variableId) {
      RateUsViewModel viewModel = (RateUsViewModel) variable;
    }
    else {
      variableSet = false;
    }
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
