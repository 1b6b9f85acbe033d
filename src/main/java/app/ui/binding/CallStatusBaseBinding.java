/*
 * Abstract data-binding base that keeps a root ConstraintLayout and a category TextView as public
 * final fields, set once by the constructor after ViewDataBinding is initialised with the
 * component, root and field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CallStatusBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCategory;

  public CallStatusBaseBinding(final Object component, final View root,
      final int localFieldCount, final ConstraintLayout rootLayout, final TextView tvCategory) {
    super(component, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.tvCategory = tvCategory;
  }
}
