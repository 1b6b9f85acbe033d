/*
 * Wraps a layout whose ConstraintLayout root holds thirteen views with ids: an ImageView, eight
 * TextViews, an EditText and three custom views (ShareCustomView, StoryUserImageView and
 * VisitingCardView). The private constructor leaves bind() as the only way to build one, and both
 * inflate() overloads end there, so every binding handed out has all thirteen fields found. bind()
 * looks each view up in a fixed order and throws on the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.common.views.ShareCustomView;
import com.android.zero.common.views.VisitingCardView;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/** View binding for res/layout/profile_share_view.xml, in the form the view-binding compiler generates. */
public final class ProfileShareViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind() casts the given root to it, so getRoot() can return
   * that type without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView callIcon;

  @NonNull
  public final TextView changeDetails;

  @NonNull
  public final TextView completeAddress;

  @NonNull
  public final ShareCustomView customShare;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView location;

  @NonNull
  public final EditText numberToSend;

  @NonNull
  public final TextView postComment;

  @NonNull
  public final StoryUserImageView storyImage;

  @NonNull
  public final TextView titleSetting;

  @NonNull
  public final TextView userName;

  @NonNull
  public final VisitingCardView visitingCard;

  private ProfileShareViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton,
      @NonNull TextView callIcon,
      @NonNull TextView changeDetails,
      @NonNull TextView completeAddress,
      @NonNull ShareCustomView customShare,
      @NonNull TextView des,
      @NonNull TextView location,
      @NonNull EditText numberToSend,
      @NonNull TextView postComment,
      @NonNull StoryUserImageView storyImage,
      @NonNull TextView titleSetting,
      @NonNull TextView userName,
      @NonNull VisitingCardView visitingCard) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.callIcon = callIcon;
    this.changeDetails = changeDetails;
    this.completeAddress = completeAddress;
    this.customShare = customShare;
    this.des = des;
    this.location = location;
    this.numberToSend = numberToSend;
    this.postComment = postComment;
    this.storyImage = storyImage;
    this.titleSetting = titleSetting;
    this.userName = userName;
    this.visitingCard = visitingCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout
    // parameters and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent reaches the inflater as false and is handled by the addView below, so parent
    // only provides layout parameters; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.profile_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileShareViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is the id of the view that was not found.
    int id;
    // Lookups run from backButton to visitingCard, and the first null breaks out. For example, if
    // both des and location are absent, the five views before des are found, id stays at R.id.des
    // and only des is named in the exception.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.callIcon;
      TextView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.changeDetails;
      TextView changeDetails = ViewBindings.findChildViewById(rootView, id);
      if (changeDetails == null) {
        break missingId;
      }

      id = R.id.completeAddress;
      TextView completeAddress = ViewBindings.findChildViewById(rootView, id);
      if (completeAddress == null) {
        break missingId;
      }

      id = R.id.customShare;
      ShareCustomView customShare = ViewBindings.findChildViewById(rootView, id);
      if (customShare == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.numberToSend;
      EditText numberToSend = ViewBindings.findChildViewById(rootView, id);
      if (numberToSend == null) {
        break missingId;
      }

      id = R.id.postComment;
      TextView postComment = ViewBindings.findChildViewById(rootView, id);
      if (postComment == null) {
        break missingId;
      }

      id = R.id.storyImage;
      StoryUserImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.titleSetting;
      TextView titleSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleSetting == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.visitingCard;
      VisitingCardView visitingCard = ViewBindings.findChildViewById(rootView, id);
      if (visitingCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even though
      // every child was found.
      return new ProfileShareViewBinding((ConstraintLayout) rootView, backButton, callIcon, changeDetails, completeAddress, customShare, des, location, numberToSend, postComment, storyImage, titleSetting, userName, visitingCard);
    }
    // Converts the numeric id into its resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
