/*
 * Binds a media viewer layout holding a zoomable image, a media3 PlayerView, a progress bar, and
 * play and download icons. bind looks up each child by id under the root in a fixed order and
 * stops at the first one missing, throwing with that id's resource name. When all five are found,
 * it casts the root to ConstraintLayout and builds the binding through the constructor.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.jsibbold.zoomage.ZoomageView;

public final class MediaViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZoomageView imageView;

  @NonNull
  public final PlayerView itemStoryPlayerview;

  @NonNull
  public final ImageView download;

  /**
   * playIcon and download are both ImageView arguments, so swapping them still compiles and
   * quietly exchanges the two fields.
   */
  public MediaViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playIcon,
      @NonNull ProgressBar progressBar, @NonNull ZoomageView imageView,
      @NonNull PlayerView itemStoryPlayerview, @NonNull ImageView download) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.itemStoryPlayerview = itemStoryPlayerview;
    this.download = download;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static MediaViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that
    // failed. For example, if playIcon and progressBar are found but imageView is not, the message
    // names imageView.
    missingId: {
      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The lookup is generic, so the result is cast to ZoomageView on assignment. A view with
      // this id but of another type throws ClassCastException here rather than producing null.
      ZoomageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemStoryPlayerview;
      PlayerView itemStoryPlayerview = ViewBindings.findChildViewById(rootView, id);
      if (itemStoryPlayerview == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded, and the root cast needs the
      // layout's top element to be a ConstraintLayout.
      return new MediaViewerBinding((ConstraintLayout) rootView, playIcon, progressBar, imageView, itemStoryPlayerview, download);
    }
    // getResourceName yields the package:type/name form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
