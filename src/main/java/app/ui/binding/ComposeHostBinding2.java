/*
 * View binding whose ConstraintLayout root hosts a ComposeView; only the root is kept, and getRoot
 * returns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComposeHostBinding2 implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * composeView5 is accepted but kept in no field.
   */
  public ComposeHostBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView5) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
