package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding holding a media3 PlayerView.
 */
public final class PlayerBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerView playerView;

  public PlayerBinding(@NonNull View rootView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returned exactly as passed.
    return rootView;
  }

}
