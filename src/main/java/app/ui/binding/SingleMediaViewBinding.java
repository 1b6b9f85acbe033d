/*
 * Holds the views of a single media item: a Media3 PlayerView, a YouTubePlayerView, images, a
 * progress bar, text views and a controls row, all stored as the constructor receives them. There
 * is no inflate or bind method, so the caller must find and pass every view. getRoot returns
 * whatever View was passed as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class SingleMediaViewBinding implements ViewBinding {
  /**
   * Typed as plain View, so the root may be any view type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerView autoPlayPlayerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ZeroTextView textView;

  @NonNull
  public final TextView youtubeIcon;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /** The row of player controls over the media (id controls). */
  @NonNull
  public final View controls;


  /**
   * imageView and playIcon are both ImageViews. Swapping them in a call still
   * compiles.
   */
  public SingleMediaViewBinding(@NonNull View rootView, @NonNull PlayerView autoPlayPlayerView,
      @NonNull ImageView imageView, @NonNull ImageView playIcon,
      @NonNull ProgressBar progress, @NonNull ZeroTextView textView,
      @NonNull TextView youtubeIcon, @NonNull YouTubePlayerView youtubePlayerView,
      @NonNull View controls) {
    // Each argument goes straight to its field; nothing is looked up or checked.
    this.rootView = rootView;
    this.autoPlayPlayerView = autoPlayPlayerView;
    this.imageView = imageView;
    this.playIcon = playIcon;
    this.progress = progress;
    this.textView = textView;
    this.youtubeIcon = youtubeIcon;
    this.youtubePlayerView = youtubePlayerView;
    this.controls = controls;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
