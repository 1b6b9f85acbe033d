package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * View binding for YouTube player controls. rootView and videoControlsRoot are separate
 * LinearLayouts, and getRoot returns rootView.
 */
public final class YouTubeControlsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView exoFullscreenIcon;

  @NonNull
  public final ProgressBar exoProgress;

  @NonNull
  public final TextView exoTextView;

  @NonNull
  public final ImageView playerThumbnail;

  @NonNull
  public final LinearLayout videoControlsRoot;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final ImageView videoViewExoNext;

  @NonNull
  public final TextView videoViews;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Four ImageViews, two TextViews and two LinearLayouts come in a fixed order. A swapped pair of
   * the same type still compiles but binds the wrong view.
   */
  public YouTubeControlsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exoFullscreenIcon, @NonNull ProgressBar exoProgress,
      @NonNull TextView exoTextView, @NonNull ImageView playerThumbnail,
      @NonNull LinearLayout videoControlsRoot, @NonNull ImageView videoPlay,
      @NonNull ImageView videoViewExoNext, @NonNull TextView videoViews,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoProgress = exoProgress;
    this.exoTextView = exoTextView;
    this.playerThumbnail = playerThumbnail;
    this.videoControlsRoot = videoControlsRoot;
    this.videoPlay = videoPlay;
    this.videoViewExoNext = videoViewExoNext;
    this.videoViews = videoViews;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
