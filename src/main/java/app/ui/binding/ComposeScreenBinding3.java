package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding with a ConstraintLayout root and one ComposeView. Both fields are final and are set
 * only in the constructor.
 */
public final class ComposeScreenBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeImage;

  public ComposeScreenBinding3(@NonNull ConstraintLayout rootView,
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
