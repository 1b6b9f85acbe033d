/*
 * Wraps the call log row layout under a ConstraintLayout root: the ivUserImage StoryUserImageView,
 * the ivCallButton container with ivCallButtonImg and tvCallText, ivMoreOptions, the tvUserDetail1
 * and tvUserDetail2 lines, and a log container with logImage, logTag and logTime. inflate builds
 * the row detached, optionally adds it to a parent, and passes the root to bind. bind looks up all
 * eleven views in a fixed order under the root. It then either returns a binding holding them or
 * throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/** View binding for res/layout/call_log_widget.xml, in the form the view-binding compiler generates. */
public final class CallLogWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a LinearLayout despite its iv prefix; its image is the separate ivCallButtonImg field.
   */
  @NonNull
  public final LinearLayout ivCallButton;

  @NonNull
  public final ImageView ivCallButtonImg;

  @NonNull
  public final ImageView ivMoreOptions;

  @NonNull
  public final StoryUserImageView ivUserImage;

  @NonNull
  public final LinearLayout log;

  @NonNull
  public final ImageView logImage;

  @NonNull
  public final TextView logTag;

  @NonNull
  public final TextView logTime;

  @NonNull
  public final TextView tvCallText;

  @NonNull
  public final TextView tvUserDetail1;

  @NonNull
  public final TextView tvUserDetail2;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private CallLogWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ivCallButton,
      @NonNull ImageView ivCallButtonImg,
      @NonNull ImageView ivMoreOptions,
      @NonNull StoryUserImageView ivUserImage,
      @NonNull LinearLayout log,
      @NonNull ImageView logImage,
      @NonNull TextView logTag,
      @NonNull TextView logTime,
      @NonNull TextView tvCallText,
      @NonNull TextView tvUserDetail1,
      @NonNull TextView tvUserDetail2) {
    this.rootView = rootView;
    this.ivCallButton = ivCallButton;
    this.ivCallButtonImg = ivCallButtonImg;
    this.ivMoreOptions = ivMoreOptions;
    this.ivUserImage = ivUserImage;
    this.log = log;
    this.logImage = logImage;
    this.logTag = logTag;
    this.logTime = logTime;
    this.tvCallText = tvCallText;
    this.tvUserDetail1 = tvUserDetail1;
    this.tvUserDetail2 = tvUserDetail2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached row that the caller adds
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallLogWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attaching. That way the returned view is the row root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.call_log_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If log were missing, ivCallButton
      // through ivUserImage would already have been found, and the exception would name log's id.
      id = R.id.ivCallButton;
      LinearLayout ivCallButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCallButton == null) {
        break missingId;
      }

      id = R.id.ivCallButtonImg;
      ImageView ivCallButtonImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCallButtonImg == null) {
        break missingId;
      }

      id = R.id.ivMoreOptions;
      ImageView ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      StoryUserImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.log;
      LinearLayout log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.logImage;
      ImageView logImage = ViewBindings.findChildViewById(rootView, id);
      if (logImage == null) {
        break missingId;
      }

      id = R.id.logTag;
      TextView logTag = ViewBindings.findChildViewById(rootView, id);
      if (logTag == null) {
        break missingId;
      }

      id = R.id.logTime;
      TextView logTime = ViewBindings.findChildViewById(rootView, id);
      if (logTime == null) {
        break missingId;
      }

      id = R.id.tvCallText;
      TextView tvCallText = ViewBindings.findChildViewById(rootView, id);
      if (tvCallText == null) {
        break missingId;
      }

      id = R.id.tvUserDetail1;
      TextView tvUserDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetail1 == null) {
        break missingId;
      }

      id = R.id.tvUserDetail2;
      TextView tvUserDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetail2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, matching the type that getRoot declares.
      return new CallLogWidgetBinding((ConstraintLayout) rootView, ivCallButton, ivCallButtonImg, ivMoreOptions, ivUserImage, log, logImage, logTag, logTime, tvCallText, tvUserDetail1, tvUserDetail2);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
