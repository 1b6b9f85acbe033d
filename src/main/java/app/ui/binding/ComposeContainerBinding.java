/*
 * View binding for the compose_container layout. inflate inflates the layout detached, adds it to
 * the parent only when asked, and hands the root to bind. bind finds the ComposeView child, casts
 * the root to ConstraintLayout and wraps both. getRoot returns that ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;

/**
 * Minimal Compose container binding.
 */
@SuppressWarnings("ALL")
public final class ComposeContainerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ComposeView composeView;

  public ComposeContainerBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull ConstraintLayout unused,
                                 @NonNull ComposeView composeView) {
    this.rootLayout = rootLayout;
    this.composeView = composeView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ComposeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps root the layout root
    // rather than the parent, which bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.compose_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds R.layout.compose_container, whose root is the ConstraintLayout. */
  @NonNull
  public static ComposeContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the success path return from inside it, while a missing view breaks
    // out with id still holding the ID that failed.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new ComposeContainerBinding(rootLayout, rootLayout, composeView);
    }
    // The numeric ID is turned into its resource name so the message names the view. A root
    // without a composeView child always ends here instead of producing a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
