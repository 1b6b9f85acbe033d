/*
 * Concrete data binding for a reaction layout. mapBindings fills a four-slot array, with the root
 * FrameLayout at slot 0 and viewIdMap placing the icon, the text's card container and the text at
 * slots 1 to 3. The private constructor hands these to FrameCardBinding. It declares no variables;
 * dirtyFlags marks pending work and executeBindings simply clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

public class ReactionBinding extends FrameCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  static {
    // Slot 2 is the CardView and slot 3 the text inside it. The constructor reads them back as
    // bindings[3] then bindings[2] to match FrameCardBinding's parameter order.
    viewIdMap.put(R.id.reaction_icon, 1);
    viewIdMap.put(R.id.reaction_text_container, 2);
    viewIdMap.put(R.id.reaction_text, 3);
  }

  public long dirtyFlags = -1L;
  public ReactionBinding(@Nullable
 androidx.databinding.DataBindingComponent bindingComponent, @NonNull
 View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
  }
  private ReactionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (com.android.zero.common.views.ZeroTextView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[2]
        );
    // container was set by the superclass from bindings[0], so this clears the root's layout tag
    // before setRootTag attaches this binding to root.
    this.container.setTag(null);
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
