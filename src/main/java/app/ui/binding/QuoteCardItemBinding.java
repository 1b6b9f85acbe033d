/*
 * Holds a ConstraintLayout root and the ComposeView inside it, both supplied by the caller.
 * getRoot returns the root for attaching to a parent, and Compose content goes into composeView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuoteCardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ComposeView composeView;

  public QuoteCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootLayout = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
