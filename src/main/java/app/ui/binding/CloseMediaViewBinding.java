/*
 * Binds a video card layout whose views include autoPlayPlayerView, youtubePlayerView, an
 * endScreen card with replay and share controls, and several icons and texts. inflate puts the
 * layout's views straight into a caller-given parent and binds that parent, so the root is the
 * parent. bind can also run on any view that already holds these ids. bind checks thirteen ids in
 * a fixed order and either builds the binding or throws naming the first missing one. Every field,
 * rootView included, is public and final, so callers reach views directly and nothing replaces
 * them after construction.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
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
public final class CloseMediaViewBinding implements ViewBinding {
  /**
   * The root is public here as well as returned by getRoot, so callers can read it either way.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerView autoPlayPlayerView;

  @NonNull
  public final LinearLayout endShareButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final ImageView speakerToggle;

  @NonNull
  public final ZeroTextView titleText;

  @NonNull
  public final TextView youtubeIcon;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * endScreen and replayButton are declared after the other views but assigned first in the
   * constructor. The order of assignment has no effect, since each field is set exactly once.
   */
  @NonNull
  public final CardView endScreen;

  @NonNull
  public final TextView replayButton;

  /**
   * Only the views assigned below are kept; the card container and the two extra text views are
   * passed in but not stored.
   */
  public CloseMediaViewBinding(@NonNull View rootView, @NonNull PlayerView autoPlayPlayerView,
      @NonNull CardView endScreen, @NonNull LinearLayout endShareButton,
      @NonNull TextView playText, @NonNull ImageView imageView, @NonNull ImageView playIcon,
      @NonNull ProgressBar progress, @NonNull TextView replayButton,
      @NonNull TextView shareButton, @NonNull ImageView speakerToggle,
      @NonNull ZeroTextView titleText, @NonNull TextView youtubeIcon,
      @NonNull YouTubePlayerView youtubePlayerView) {
    // Arguments arrive in bind's lookup order, not field order. Assigning by parameter name keeps
    // same-typed views, such as replayButton, shareButton and youtubeIcon, from being swapped.
    this.endScreen = endScreen;
    this.replayButton = replayButton;
    this.rootView = rootView;
    this.autoPlayPlayerView = autoPlayPlayerView;
    this.endShareButton = endShareButton;
    this.imageView = imageView;
    this.playIcon = playIcon;
    this.progress = progress;
    this.shareButton = shareButton;
    this.speakerToggle = speakerToggle;
    this.titleText = titleText;
    this.youtubeIcon = youtubeIcon;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed as a plain View, so callers cannot assume a particular ViewGroup.
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static CloseMediaViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check gives a clear NullPointerException naming parent, since the annotation alone does
    // not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become the
    // parent's children and no separate root is returned for use.
    inflater.inflate(R.layout.close_media_view, parent);
    // Binding the parent means a lookup may also find a same-id view the parent held before, and
    // getRoot returns the parent.
    return bind(parent);
  }

  @NonNull
  public static CloseMediaViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this order, and a break at any step leaves id on the failed view. With
      // progress absent, the earlier six lookups succeed and the message names progress.
      id = R.id.autoPlayPlayerView;
      PlayerView autoPlayPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayPlayerView == null) {
        break missingId;
      }

      id = R.id.endScreen;
      CardView endScreen = ViewBindings.findChildViewById(rootView, id);
      if (endScreen == null) {
        break missingId;
      }

      id = R.id.endShareButton;
      LinearLayout endShareButton = ViewBindings.findChildViewById(rootView, id);
      if (endShareButton == null) {
        break missingId;
      }

      id = R.id.playText;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.replayButton;
      TextView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.speakerToggle;
      ImageView speakerToggle = ViewBindings.findChildViewById(rootView, id);
      if (speakerToggle == null) {
        break missingId;
      }

      id = R.id.titleText;
      ZeroTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.youtubeIcon;
      TextView youtubeIcon = ViewBindings.findChildViewById(rootView, id);
      if (youtubeIcon == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // rootView is passed without a cast, so this binding accepts any View as its root, unlike
      // the bindings here that require a ConstraintLayout.
      return new CloseMediaViewBinding(rootView, autoPlayPlayerView, endScreen, endShareButton, playText, imageView, playIcon, progress, replayButton, shareButton, speakerToggle, titleText, youtubeIcon, youtubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
