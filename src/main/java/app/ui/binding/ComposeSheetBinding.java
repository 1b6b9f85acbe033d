/*
 * Wraps a ConstraintLayout root and the ComposeView it hosts in final fields set by the
 * constructor; getRoot returns that same root for code expecting a ViewBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComposeSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeImage;

  public ComposeSheetBinding(@NonNull ConstraintLayout rootView,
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
