/*
 * Abstract data-binding base for a single name row. It keeps the LinearLayout container as a final
 * field and passes the binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;

public abstract class NameItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nameContainer;

  public NameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nameContainer, ZeroTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameContainer = nameContainer;
  }
}
