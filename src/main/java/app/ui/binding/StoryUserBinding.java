/*
 * Plain view binding for a story user header. bind looks up the image, the account layout and two
 * detail texts under the given root, in that order, and builds the binding. If a view is missing,
 * it throws a NullPointerException naming the first id not found. The root itself is cast to
 * ConstraintLayout and becomes getRoot.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.views.StoryUserImageView;

public final class StoryUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final StoryUserImageView ivUserImage;

  @NonNull
  public final ConstraintLayout userAccountLayout;

  @NonNull
  public final TextView tvUserDetail1;

  @NonNull
  public final TextView tvUserDetail2;

  public StoryUserBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final StoryUserImageView ivUserImage, @NonNull final ConstraintLayout userAccountLayout,
      @NonNull final TextView tvUserDetail1, @NonNull final TextView tvUserDetail2) {
    this.rootLayout = rootLayout;
    this.ivUserImage = ivUserImage;
    this.userAccountLayout = userAccountLayout;
    this.tvUserDetail1 = tvUserDetail1;
    this.tvUserDetail2 = tvUserDetail2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static StoryUserBinding bind(@NonNull View rootView) {
    // Carries the last id tried so the failure path can name it.
    int id;
    // A missing view breaks out of this block; only a full set reaches the constructor call.
    missingId: {
      id = R.id.ivUserImage;
      StoryUserImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.userAccountLayout;
      ConstraintLayout userAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAccountLayout == null) {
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

      // Casting the root means a root of another type throws ClassCastException instead.
      return new StoryUserBinding((ConstraintLayout) rootView, ivUserImage, userAccountLayout, tvUserDetail1, tvUserDetail2);
    }
    // Turns the id into its resource name for the message; for example, if the third lookup fails,
    // the message names tvUserDetail1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
