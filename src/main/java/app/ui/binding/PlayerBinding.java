/*
 * Wraps a root view that contains a media3 PlayerView, giving callers the player view without
 * repeated lookups. bind is the checked way to build it: it returns a binding or throws an
 * exception naming the view id that was not found.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

public final class PlayerBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerView pipPlayerView;

  public PlayerBinding(@NonNull View rootView, @NonNull PlayerView pipPlayerView) {
    this.rootView = rootView;
    this.pipPlayerView = pipPlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the code after the block can name the view that was not
      // found.
      id = R.id.pipPlayerView;
      PlayerView pipPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (pipPlayerView == null) {
        break missingId;
      }

      return new PlayerBinding(rootView, pipPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
