/*
 * Holds a ConstraintLayout root, a ComposeView, a CloseMediaView and a CardView. It stores what
 * the constructor receives and returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.creation.ui.CloseMediaView;

public final class MediaCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CloseMediaView mediaView;

  @NonNull
  public final CardView mediaViewCard;

  /**
   * Assigns each argument to its field as given; no lookup or null check runs.
   */
  public MediaCardBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull CloseMediaView mediaView, @NonNull CardView mediaViewCard) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.mediaView = mediaView;
    this.mediaViewCard = mediaViewCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
