package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.views.StoryUserImageView;

/**
 * View binding for a user row: image, name and subtitle inside a container ConstraintLayout.
 */
public final class StoryUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  public StoryUserBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final StoryUserImageView userImage, @NonNull final ConstraintLayout container,
      @NonNull final TextView nameText, @NonNull final TextView subtitleText) {
    // rootLayout and container are separate ConstraintLayout arguments. Swapping them compiles but
    // changes what getRoot returns.
    this.rootLayout = rootLayout;
    this.userImage = userImage;
    this.container = container;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the first constructor argument, never container.
    return rootLayout;
  }
}
