/*
 * Binds a controls layout whose root is a LinearLayout holding play, share, speaker and thumbnail
 * views, a title, a progress bar and a YouTubePlayerView. bind looks up nine children by id in a
 * fixed order and builds the binding only when all are found. The first missing id stops the
 * search and is named in a NullPointerException. The constructor copies the views into final
 * fields, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class YouTubeControlsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final ImageView shareButtonIcon;

  @NonNull
  public final LinearLayout shareButtonLL;

  @NonNull
  public final ImageView speakerToggle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Four parameters are ImageViews and two are TextViews. Arguments of the same type that are
   * swapped still compile and land in the wrong fields.
   */
  public YouTubeControlsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView shareButton, @NonNull ImageView shareButtonIcon,
      @NonNull LinearLayout shareButtonLL, @NonNull ImageView speakerToggle,
      @NonNull ImageView thumbnail, @NonNull TextView title,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.shareButton = shareButton;
    this.shareButtonIcon = shareButtonIcon;
    this.shareButtonLL = shareButtonLL;
    this.speakerToggle = speakerToggle;
    this.thumbnail = thumbnail;
    this.title = title;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static YouTubeControlsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id equal to the failed one. For
    // example, if shareButtonLL is absent, the first four lookups succeed, the message names
    // R.id.shareButtonLL and the last four never run.
    missingId: {
      id = R.id.playIcon;
      // findChildViewById searches only below rootView; a rootView that itself has this id does
      // not count.
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareButtonIcon;
      ImageView shareButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonIcon == null) {
        break missingId;
      }

      id = R.id.shareButtonLL;
      LinearLayout shareButtonLL = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonLL == null) {
        break missingId;
      }

      id = R.id.speakerToggle;
      ImageView speakerToggle = ViewBindings.findChildViewById(rootView, id);
      if (speakerToggle == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This id uses an underscore form, unlike the other ids here.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new YouTubeControlsBinding((LinearLayout) rootView, playIcon, progressBar, shareButton, shareButtonIcon, shareButtonLL, speakerToggle, thumbnail, title, youtubePlayerView);
    }
    // getResourceName gives the full resource name, so the message is "Missing required view with
    // ID: " followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
