/*
 * Abstract data-binding base that forwards the component, root and local field count to
 * ViewDataBinding and keeps the RelativeLayout argument as its only field, parentView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;

public abstract class RelativeLayoutBaseBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout parentView;
  public RelativeLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView category_icon, ZeroTextView category_text, RelativeLayout parentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentView = parentView;
  }
}
