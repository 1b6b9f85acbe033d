/*
 * Pairs a ConstraintLayout root with a ComposeView, so callers can set Compose content on
 * composeView and attach the root. The constructor stores only rootLayout and composeView, and
 * getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComposeContainerBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ComposeView composeView;

  public ComposeContainerBinding4(@NonNull ConstraintLayout rootLayout,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
