package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.jsibbold.zoomage.ZoomageView;

/**
 * View binding holding both a ZoomageView and a media3 PlayerView under a single ConstraintLayout
 * root.
 */
public final class MediaViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZoomageView zoomImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView backImage;

  /**
   * loadingImage and backImage are both ImageView arguments, so swapping them still compiles and
   * quietly exchanges the two fields.
   */
  public MediaViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loadingImage,
      @NonNull ProgressBar progressBar, @NonNull ZoomageView zoomImage,
      @NonNull PlayerView playerView, @NonNull ImageView backImage) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.progressBar = progressBar;
    this.zoomImage = zoomImage;
    this.playerView = playerView;
    this.backImage = backImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
