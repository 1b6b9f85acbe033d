/*
 * Abstract data-binding base whose only field is a ZeroTextView title; the constructor forwards
 * the other arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;

public abstract class TextOnlyBaseBinding extends ViewDataBinding {

  @NonNull
  public final ZeroTextView titleText;
  public TextOnlyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZeroTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
