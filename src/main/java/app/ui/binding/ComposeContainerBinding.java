package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Minimal Compose container binding.
 */
@SuppressWarnings("ALL")
public final class ComposeContainerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ComposeView composeView;

  /**
   * Arguments are stored as given, with no null checks.
   */
  public ComposeContainerBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull ConstraintLayout unused,
                                 @NonNull ComposeView composeView) {
    this.rootLayout = rootLayout;
    this.composeView = composeView;
  }

  /**
   * Returns rootLayout. The ComposeView is reached only through composeView.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
