/*
 * Pairs a ConstraintLayout root with a ComposeView; the constructor just stores both, and getRoot
 * returns the ConstraintLayout, which is the view a caller adds to a parent while setting Compose
 * content on composeView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComposeHostBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ComposeView composeView;

  public ComposeHostBinding3(@NonNull ConstraintLayout rootLayout,
      @NonNull ComposeView composeView) {
    this.rootLayout = rootLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
