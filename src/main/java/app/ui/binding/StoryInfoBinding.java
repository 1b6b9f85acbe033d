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

/**
 * View references for the story info layout. All fields are set once in the constructor.
 */
public final class StoryInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZeroTextView captionText;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final StoryUserImageView storyImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * rootView and detailContainer are both ConstraintLayout, and timeText and titleText are both
   * TextView. Only argument order keeps each pair apart, and getRoot returns whichever layout
   * arrives first.
   */
  public StoryInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView timeText, @NonNull LinearLayout infoRow,
      @NonNull ConstraintLayout detailContainer, @NonNull StoryUserImageView storyImage,
      @NonNull ZeroTextView captionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.detailContainer = detailContainer;
    this.storyImage = storyImage;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
