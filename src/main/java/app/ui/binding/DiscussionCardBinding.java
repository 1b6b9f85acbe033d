/*
 * Wraps a FrameLayout root and its one required ComposeView; instances are built through bind,
 * since no inflate method exists here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;

/**
 * View binding for layout discussion_card: a FrameLayout root holding the card's ComposeView.
 */
public final class DiscussionCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  public DiscussionCardBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionCardBinding bind(@NonNull View rootView) {
    // The lookup searches the root's descendants, not the root itself, so the ComposeView must sit
    // below the FrameLayout. When it is absent, the exception message names its resource.
    int id = R.id.composeView;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new DiscussionCardBinding((FrameLayout) rootView, composeView);
  }
}
