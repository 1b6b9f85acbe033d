/*
 * Abstract data-binding base that exposes one ZeroTextView as a final public field. Subclasses
 * pass the mapped view along with the component, root and observed-field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;

public abstract class SingleTextBinding extends ViewDataBinding {
  @NonNull
  public final ZeroTextView textView;

  public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZeroTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
