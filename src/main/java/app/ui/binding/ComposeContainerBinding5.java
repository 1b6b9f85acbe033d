/*
 * Pairs a ConstraintLayout root with the ComposeView inside it. getRoot exposes the layout for
 * attaching, and the ComposeView is a public field; both views come from the caller.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComposeContainerBinding5 implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ComposeView composeView;

  public ComposeContainerBinding5(@NonNull ConstraintLayout rootLayout, @NonNull ComposeView composeView) {
    this.rootLayout = rootLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootLayout;
  }

}
