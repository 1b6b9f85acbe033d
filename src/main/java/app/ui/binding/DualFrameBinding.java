package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two FrameLayouts under a ConstraintLayout root; createMeeting comes before goLive, and
 * because they share a type the order decides which is which.
 */
public final class DualFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout createMeeting;

  @NonNull
  public final FrameLayout goLive;

  @NonNull
  public final LinearLayout replyLayoutOut;

  public DualFrameBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout createMeeting, @NonNull FrameLayout goLive,
      @NonNull LinearLayout replyLayoutOut) {
    this.replyLayoutOut = replyLayoutOut;
    this.rootLayout = rootLayout;
    this.createMeeting = createMeeting;
    this.goLive = goLive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
