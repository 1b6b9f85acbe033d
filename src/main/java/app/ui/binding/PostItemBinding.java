package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View references for a post item with a FrameLayout root; all eleven fields are assigned once and
 * are declared non-null.
 */
public final class PostItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding rather than a view; reach the header's views through it.
   */
  @NonNull
  public final LoginCtaBinding headerBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countText;

  /**
   * Several arguments share a type, so swapping two TextViews or two ImageViews still compiles but
   * binds the wrong view.
   */
  public PostItemBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView,
      @NonNull LoginCtaBinding headerBinding, @NonNull TextView titleText,
      @NonNull FrameLayout mediaContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView thumbnail, @NonNull TextView subtitleText,
      @NonNull RelativeLayout footerLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView countText) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.headerBinding = headerBinding;
    this.titleText = titleText;
    this.mediaContainer = mediaContainer;
    this.contentLayout = contentLayout;
    this.thumbnail = thumbnail;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
