/*
 * ViewBinding wrapper that keeps the root ConstraintLayout and returns it from getRoot, which is
 * what ViewBinding consumers use to attach the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Layout container hosting a ComposeView.
 */
@SuppressWarnings("ALL")
public final class DiscussionCardItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  public DiscussionCardItemBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull ComposeView composeView) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
