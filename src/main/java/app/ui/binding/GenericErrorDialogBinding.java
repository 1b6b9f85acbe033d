/*
 * Abstract data-binding base for an error dialog layout. It keeps final references to the title
 * and subtitle texts, the two button texts, the outer FrameLayout and an inner ConstraintLayout,
 * and leaves binding logic to a subclass such as GenericErrorDialogBindingImpl. inflate hands the
 * layout id to ViewDataBinding.inflateInternal, which inflates the layout and returns its binding.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GenericErrorDialogBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView postiveButton;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * _localFieldCount goes straight to ViewDataBinding. The four TextView arguments are matched
   * only by position, so the subclass must pass them in exactly this order.
   */
  public GenericErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView negativeButton, TextView positiveButton,
      FrameLayout errorContainer, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.negativeButton = negativeButton;
    this.postiveButton = positiveButton;
    this.errorContainer = errorContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /** Inflates generic_error_view and binds it, as the data-binding compiler generates for this layout. */
  @NonNull
  public static GenericErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The final null means no DataBindingComponent is supplied. When attachToRoot is false, root
    // only lends layout parameters and the inflated view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, com.android.zero.R.layout.generic_error_view, root, attachToRoot, null);
  }
}
