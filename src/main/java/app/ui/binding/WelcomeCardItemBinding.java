/*
 * Plain view binding pairing a ConstraintLayout root with a ComposeView; getRoot returns the root,
 * and both views come from the caller, as there is no inflate or bind factory here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WelcomeCardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ComposeView composeView;

  public WelcomeCardItemBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ComposeView composeView) {
    this.rootLayout = rootLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
