package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding with a ConstraintLayout root and a single ComposeView. Each field holds exactly the
 * view passed at construction.
 */
public final class ComposeHostBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeImage;

  public ComposeHostBinding5(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeImage) {
    this.rootView = rootView;
    this.composeImage = composeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
