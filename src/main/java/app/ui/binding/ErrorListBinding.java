package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.common.views.GenericErrorView;
import com.android.zero.common.views.ZeroTextViewMedium;

/**
 * Base for list data bindings with an error state. A subclass passes in the FrameLayout parent,
 * the GenericErrorView, a header text view and the RecyclerView.
 */
public abstract class ErrorListBinding extends ViewDataBinding {
  // our views are put as public properties of the Base class and injected by the sub class

  @NonNull
  public final FrameLayout mainParent;

  @NonNull
  public final GenericErrorView rlError;

  @NonNull
  public final ZeroTextViewMedium headerText;

  @NonNull
  public final RecyclerView rv;

  public ErrorListBinding(Object _bindingComponent, View root, int localFieldCount,
      FrameLayout mainParent,
      GenericErrorView rlError,
      ZeroTextViewMedium headerText,
      RecyclerView rv) {

    // The parent constructor runs first, and the four view fields are assigned only after it
    // returns.
    super(_bindingComponent, root, localFieldCount);
    this.mainParent = mainParent;
    this.rlError = rlError;
    this.headerText = headerText;
    this.rv = rv;
  }
}
