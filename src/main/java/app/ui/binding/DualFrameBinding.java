package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two FrameLayouts under a ConstraintLayout root; primaryFrame comes before secondaryFrame, and
 * because they share a type the order decides which is which.
 */
public final class DualFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout primaryFrame;

  @NonNull
  public final FrameLayout secondaryFrame;

  public DualFrameBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout primaryFrame, @NonNull FrameLayout secondaryFrame,
      @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.primaryFrame = primaryFrame;
    this.secondaryFrame = secondaryFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
