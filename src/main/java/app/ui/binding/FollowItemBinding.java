/*
 * Wraps the views of the user_list_item layout in a ViewBinding: inflate creates the layout and
 * delegates to bind, which looks up each required child by id and throws on the first one that is
 * missing. The root must be a ConstraintLayout because bind casts it before building the binding.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.android.zero.follow_connect.FollowCustomView;

public final class FollowItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FollowCustomView connectButton;
    @NonNull public final StoryUserImageView ivUserImage;
    @NonNull public final TextView tvProfileName;
    @NonNull public final TextView tvPostTime;
    @NonNull public final LinearLayout userDetails;
    @NonNull public final TextView userLabel;

    public FollowItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FollowCustomView connectButton,
            @NonNull StoryUserImageView ivUserImage,
            @NonNull TextView tvProfileName,
            @NonNull TextView tvPostTime,
            @NonNull LinearLayout userDetails,
            @NonNull ConstraintLayout imageNameStateLayout,
            @NonNull TextView userLabel
    ) {
        this.rootLayout = rootLayout;
        this.connectButton = connectButton;
        this.ivUserImage = ivUserImage;
        this.tvProfileName = tvProfileName;
        this.tvPostTime = tvPostTime;
        this.userDetails = userDetails;
        this.userLabel = userLabel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static FollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // done by hand below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FollowItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.connectButton;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      FollowCustomView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      StoryUserImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvPostTime;
      TextView tvPostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTime == null) {
        break missingId;
      }

      id = R.id.userDetails;
      LinearLayout userDetails = ViewBindings.findChildViewById(rootView, id);
      if (userDetails == null) {
        break missingId;
      }

      id = R.id.imageNameStateLayout;
      ConstraintLayout imageNameStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageNameStateLayout == null) {
        break missingId;
      }

      id = R.id.userLabel;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FollowItemBinding((ConstraintLayout) rootView, connectButton, ivUserImage, tvProfileName, tvPostTime, userDetails, imageNameStateLayout, userLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
