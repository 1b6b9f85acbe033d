package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binding for a video item that holds both a media3 PlayerView and a YouTubePlayerView, plus
 * thumbnail, controls and text.
 */
public final class VideoPlayerBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerView exoPlayer;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoWatermark;

  @NonNull
  public final ZeroTextView videoTitle;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Only the views assigned below are kept; the card container and the two extra text views are
   * passed in but not stored.
   */
  public VideoPlayerBinding2(@NonNull View rootView, @NonNull PlayerView exoPlayer,
      @NonNull CardView playerContainer, @NonNull LinearLayout controls,
      @NonNull TextView playText, @NonNull ImageView thumbnail, @NonNull ImageView playButton,
      @NonNull ProgressBar loadingSpinner, @NonNull TextView tvThumbnailAlternative,
      @NonNull TextView videoDuration, @NonNull ImageView videoWatermark,
      @NonNull ZeroTextView videoTitle, @NonNull TextView videoDescription,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.exoPlayer = exoPlayer;
    this.controls = controls;
    this.thumbnail = thumbnail;
    this.playButton = playButton;
    this.loadingSpinner = loadingSpinner;
    this.videoDuration = videoDuration;
    this.videoWatermark = videoWatermark;
    this.videoTitle = videoTitle;
    this.videoDescription = videoDescription;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed as a plain View, so callers cannot assume a particular ViewGroup.
    return rootView;
  }
}
