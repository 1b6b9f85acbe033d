/*
 * Binds a layout made of a ComposeView, an error view, a loading FrameLayout and a
 * GlobalRecyclerView under a ConstraintLayout. Both inflate methods end in bind, which looks up
 * each child by id in order and builds the binding only when all four exist. Otherwise it throws
 * with the resource name of the missing id.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.GenericErrorView;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

public final class GlobalFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final GlobalRecyclerView recyclerView;

  public GlobalFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull GenericErrorView errorView, @NonNull FrameLayout loadingIndicator,
      @NonNull GlobalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.errorView = errorView;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static GlobalFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root, which bind needs;
    // with true, LayoutInflater would return the parent instead. The parent is still passed so the
    // root's layout parameters are generated for it.
    View root = inflater.inflate(R.layout.fragment_quote_builder, parent, false);
    // attachToParent is honoured by adding root by hand after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalFeedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw with id still naming it. For example, with no
    // loadingIndicator, the message names R.id.loadingIndicator and recyclerView is never
    // searched.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.errorView;
      GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      FrameLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GlobalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a ConstraintLayout.
      return new GlobalFeedBinding((ConstraintLayout) rootView, composeView, errorView, loadingIndicator, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
