/*
 * Keeps final references to a notification-style row: a user image, title, subtitle and date
 * texts, a chevron icon and a content container, plus two ConstraintLayouts. It is built only
 * through the constructor, and getRoot returns rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.feed.presentation.views.StoryUserImageView;

public final class StoryInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed ZeroTextView, so a plain TextView reference will not compile in its argument slot,
   * unlike dateText and titleText.
   */
  @NonNull
  public final ZeroTextView subTitleText;

  /**
   * Fifth constructor argument. rootView, the only other ConstraintLayout, is the first.
   */
  @NonNull
  public final ConstraintLayout notificationItemRoot;

  @NonNull
  public final StoryUserImageView notificationUserImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView chevronRight;

  @NonNull
  public final LinearLayout notificationContent;

  /**
   * rootView and notificationItemRoot are both ConstraintLayout, and dateText and titleText are both
   * TextView. Only argument order keeps each pair apart, and getRoot returns whichever layout
   * arrives first.
   */
  public StoryInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevronRight,
      @NonNull TextView dateText, @NonNull LinearLayout notificationContent,
      @NonNull ConstraintLayout notificationItemRoot, @NonNull StoryUserImageView notificationUserImage,
      @NonNull ZeroTextView subTitleText, @NonNull TextView titleText) {
    // Assignment order has no effect, because each final field is set exactly once.
    this.chevronRight = chevronRight;
    this.notificationContent = notificationContent;
    this.rootView = rootView;
    this.subTitleText = subTitleText;
    this.notificationItemRoot = notificationItemRoot;
    this.notificationUserImage = notificationUserImage;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
