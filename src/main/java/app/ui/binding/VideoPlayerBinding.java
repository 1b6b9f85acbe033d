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

/**
 * View binding for a video player whose root is typed only as View, so callers cannot assume a
 * layout class. It holds both a media3 PlayerView and a YouTubePlayerView alongside a thumbnail, a
 * centre icon and its progress bar.
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerView exoplayer;

  @NonNull
  public final ImageView playerThumbnail;

  @NonNull
  public final ImageView playerTimeCenter;

  @NonNull
  public final ProgressBar playerTimeCenterProgress;

  @NonNull
  public final ZeroTextView videoTitle;

  @NonNull
  public final TextView videoViews;

  @NonNull
  public final YouTubePlayerView ytPlayer;

  /**
   * playerThumbnail and playerTimeCenter are both ImageViews. Swapping them in a call still
   * compiles.
   */
  public VideoPlayerBinding(@NonNull View rootView, @NonNull PlayerView exoplayer,
      @NonNull ImageView playerThumbnail, @NonNull ImageView playerTimeCenter,
      @NonNull ProgressBar playerTimeCenterProgress, @NonNull ZeroTextView videoTitle,
      @NonNull TextView videoViews, @NonNull YouTubePlayerView ytPlayer) {
    this.rootView = rootView;
    this.exoplayer = exoplayer;
    this.playerThumbnail = playerThumbnail;
    this.playerTimeCenter = playerTimeCenter;
    this.playerTimeCenterProgress = playerTimeCenterProgress;
    this.videoTitle = videoTitle;
    this.videoViews = videoViews;
    this.ytPlayer = ytPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
