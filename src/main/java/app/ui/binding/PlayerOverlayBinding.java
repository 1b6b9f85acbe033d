/*
 * Holds a root view, a media3 PlayerControlView and a fullscreen button image, so player UI code
 * can reach them without lookups. The constructor stores rootView, playerControls and
 * fullscreenButton, and getRoot returns the plain View root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBinding;

public final class PlayerOverlayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerControlView playerControls;

  @NonNull
  public final ImageView fullscreenButton;

  public PlayerOverlayBinding(@NonNull View rootView, @NonNull PlayerControlView playerControls,
      @NonNull ImageView fullscreenButton, @NonNull ImageView view) {
    this.rootView = rootView;
    this.playerControls = playerControls;
    this.fullscreenButton = fullscreenButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
