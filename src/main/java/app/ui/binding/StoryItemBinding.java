/*
 * Wraps a story card layout in a ViewBinding: bind searches the given root for ten required
 * children in a fixed order and stops at the first missing one, naming it in a
 * NullPointerException. When all are found it casts the root to CardView and builds the binding,
 * which exposes the card, two images, the title, subtitle and time texts and the user image as
 * public fields.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.views.StoryUserImageView;

public final class StoryItemBinding implements ViewBinding {

    @NonNull public final CardView cardView;
    @NonNull public final ImageView leftImage;
    @NonNull public final ImageView rightImage;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final StoryUserImageView userImage;
    @NonNull public final TextView timeText;

    /**
     * Arguments are positional, so callers must keep this order; it is the same order bind uses
     * for its lookups.
     */
    public StoryItemBinding(
            @NonNull CardView cardView,
            @NonNull RelativeLayout left,
            @NonNull PlayerView playerView,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView nextButton,
            @NonNull LinearLayout topCircleLayout,
            @NonNull StoryUserImageView userImage,
            @NonNull TextView timeText
    ) {
        this.cardView = cardView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.userImage = userImage;
        this.timeText = timeText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return cardView;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static StoryItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.left;
      // Lookups search only the root's descendants; the first null, here or below, leaves the
      // block early and later views are not checked, so the error names only one missing view even
      // if several are absent.
      RelativeLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.playerView;
      // A view with this id must exist and be a PlayerView; a view with this id but another class
      // throws ClassCastException on assignment.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.topCircleLayout;
      LinearLayout topCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topCircleLayout == null) {
        break missingId;
      }

      id = R.id.userImage;
      StoryUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a CardView, after all ten lookups
      // have succeeded.
      return new StoryItemBinding((CardView) rootView, left, playerView, leftImage, rightImage, titleText, subtitleText, nextButton, topCircleLayout, userImage, timeText);
    }
    // Converts the numeric id to its resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
