/*
 * Holds final references to a layout's views so callers can reach them without repeated lookups,
 * and getRoot hands back rootView. The constructor is the only way to build it, and because every
 * field is final the set of views is fixed from then on.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.views.StoryUserImageView;

public final class CreateInCategoryViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final StoryUserImageView storyImage;

  @NonNull
  public final TextView usernameText;

  /**
   * rootView and contentLayout are both ConstraintLayout, so only their position keeps them apart;
   * passing them swapped would make getRoot return contentLayout's view.
   */
  public CreateInCategoryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout actionRow,
      @NonNull TextView captionText, @NonNull StoryUserImageView storyImage,
      @NonNull ImageView iconImage, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.storyImage = storyImage;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
