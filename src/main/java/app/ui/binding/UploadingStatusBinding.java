/*
 * Holds direct references to the fifteen child views of an upload-status screen, plus its
 * ConstraintLayout root. Unlike the other bindings in this package, it has no inflate or bind
 * method. The caller must find each view itself and pass it to the constructor, which only stores
 * the references. getRoot then returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for res/layout/uploading_status_ui.xml, in the form the view-binding compiler
 * generates; UploadingStatusCustomView looks the views up and builds it.
 */
public final class UploadingStatusBinding implements ViewBinding {
  /**
   * Private, unlike the child views, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelIcon;

  @NonNull
  public final TextView deleteIcon;

  @NonNull
  public final View dummyView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final LinearLayout failedActionLL;

  @NonNull
  public final ImageView hideIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressPercent;

  @NonNull
  public final TextView promote;

  @NonNull
  public final TextView retryIcon;

  @NonNull
  public final ImageView statusDone;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final LinearLayout successActionLL;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView viewPost;

  /**
   * No lookup or null check happens here, so the caller must pass real views in exactly this
   * order. Six parameters are TextView and three are ImageView, so swapping two of the same type
   * still compiles but binds the wrong view.
   */
  public UploadingStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelIcon,
      @NonNull TextView deleteIcon, @NonNull View dummyView, @NonNull ImageView errorIcon,
      @NonNull LinearLayout failedActionLL, @NonNull ImageView hideIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView progressPercent,
      @NonNull TextView promote, @NonNull TextView retryIcon, @NonNull ImageView statusDone,
      @NonNull TextView statusMessage, @NonNull LinearLayout successActionLL,
      @NonNull ImageView successIcon, @NonNull TextView viewPost) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.deleteIcon = deleteIcon;
    this.dummyView = dummyView;
    this.errorIcon = errorIcon;
    this.failedActionLL = failedActionLL;
    this.hideIcon = hideIcon;
    this.progressBar = progressBar;
    this.progressPercent = progressPercent;
    this.promote = promote;
    this.retryIcon = retryIcon;
    this.statusDone = statusDone;
    this.statusMessage = statusMessage;
    this.successActionLL = successActionLL;
    this.successIcon = successIcon;
    this.viewPost = viewPost;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, which is allowed for an override.
   * Callers can therefore use constraint-specific APIs on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
