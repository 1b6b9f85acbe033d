/*
 * Holds typed references to a user row's views under a FrameLayout root. The views are supplied
 * already resolved through the constructor and exposed through public final fields, with no lookup
 * or checks in this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.feed.presentation.views.StoryUserImageView;

public final class UserRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout infoSection;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final TextView handleText;

  @NonNull
  public final ZeroTextViewMedium followerText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ZeroTextViewMedium countText;

  /**
   * Adjacent TextView and ZeroTextViewMedium parameters, such as nameText and handleText, or
   * followerText and countText, can be swapped without a compile error. Callers must keep the
   * order shown.
   */
  public UserRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout infoSection,
      @NonNull TextView nameText, @NonNull StoryUserImageView userImage,
      @NonNull TextView handleText, @NonNull ZeroTextViewMedium followerText,
      @NonNull TextView statusText, @NonNull TextView dateText,
      @NonNull ZeroTextViewMedium countText) {
    this.rootView = rootView;
    this.infoSection = infoSection;
    this.nameText = nameText;
    this.userImage = userImage;
    this.handleText = handleText;
    this.followerText = followerText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the FrameLayout passed as the first constructor argument.
    return rootView;
  }

}
