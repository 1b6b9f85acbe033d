/*
 * Holds the views of a data-bound form layout as final fields, filled once by a subclass through
 * the constructor and then read directly by screen code. The binding component, root and local
 * field count pass to ViewDataBinding untouched.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewSemiBold;

public abstract class FormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ZeroTextViewSemiBold titleText;

  @NonNull
  public final ZeroTextView bodyText;

  @NonNull
  public final AppCompatEditText inputField;

  /**
   * Each argument lands in the field of the same name, so a subclass must pass the seven views in
   * exactly this order.
   */
  public FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, LinearLayout contentLayout, ImageView iconImage,
      ProgressBar loadingBar, ZeroTextViewSemiBold titleText, ZeroTextView bodyText,
      AppCompatEditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.inputField = inputField;
  }
}
