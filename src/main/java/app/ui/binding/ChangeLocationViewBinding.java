/*
 * Binds a header layout with thirteen views under a ConstraintLayout root. These are the Testing,
 * freeBusiness, locationText and title text views, five icon ImageViews, the notificationLayout
 * frame, the shareCl container, businessListingLayout and the userImage StoryUserImageView.
 * inflate creates the header detached, optionally attaches it to a parent, and passes the root to
 * bind. bind searches for each id in field order and returns a binding only when all are found;
 * otherwise it throws naming the first missing id. The view fields are public and final, so
 * callers read views directly, while the root is reached through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/** View binding for res/layout/change_location_view.xml, in the form the view-binding compiler generates. */
public final class ChangeLocationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field and id keep the capital T of the layout id Testing, unlike the other camel-case
   * fields.
   */
  @NonNull
  public final TextView Testing;

  @NonNull
  public final LinearLayout businessListingLayout;

  @NonNull
  public final ImageView changeLanguage;

  @NonNull
  public final TextView freeBusiness;

  @NonNull
  public final ImageView homeSearch;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final FrameLayout notificationLayout;

  @NonNull
  public final ImageView setting;

  /**
   * shareCl is itself a ConstraintLayout nested under the root ConstraintLayout; getRoot returns
   * the outer one.
   */
  @NonNull
  public final ConstraintLayout shareCl;

  @NonNull
  public final ImageView statusAndQuotes;

  @NonNull
  public final TextView title;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final ImageView wallet;

  /**
   * Argument order matches bind's lookup order. Several neighbours share a type, such as the five
   * ImageViews, so a swap compiles yet binds the wrong view.
   */
  private ChangeLocationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Testing,
      @NonNull LinearLayout businessListingLayout,
      @NonNull ImageView changeLanguage,
      @NonNull TextView freeBusiness,
      @NonNull ImageView homeSearch,
      @NonNull TextView locationText,
      @NonNull FrameLayout notificationLayout,
      @NonNull ImageView setting,
      @NonNull ConstraintLayout shareCl,
      @NonNull ImageView statusAndQuotes,
      @NonNull TextView title,
      @NonNull StoryUserImageView userImage,
      @NonNull ImageView wallet) {
    this.rootView = rootView;
    this.Testing = Testing;
    this.businessListingLayout = businessListingLayout;
    this.changeLanguage = changeLanguage;
    this.freeBusiness = freeBusiness;
    this.homeSearch = homeSearch;
    this.locationText = locationText;
    this.notificationLayout = notificationLayout;
    this.setting = setting;
    this.shareCl = shareCl;
    this.statusAndQuotes = statusAndQuotes;
    this.title = title;
    this.userImage = userImage;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the header detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLocationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's LayoutParams without adding
    // the view. The view is added just below, only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.change_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLocationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break leaves it naming the failed view. With
      // wallet absent, the twelve earlier lookups succeed and the message carries wallet's
      // resource name.
      id = R.id.Testing;
      TextView Testing = ViewBindings.findChildViewById(rootView, id);
      if (Testing == null) {
        break missingId;
      }

      id = R.id.businessListingLayout;
      LinearLayout businessListingLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessListingLayout == null) {
        break missingId;
      }

      id = R.id.changeLanguage;
      ImageView changeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguage == null) {
        break missingId;
      }

      id = R.id.freeBusiness;
      TextView freeBusiness = ViewBindings.findChildViewById(rootView, id);
      if (freeBusiness == null) {
        break missingId;
      }

      id = R.id.homeSearch;
      ImageView homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.notificationLayout;
      FrameLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.shareCl;
      ConstraintLayout shareCl = ViewBindings.findChildViewById(rootView, id);
      if (shareCl == null) {
        break missingId;
      }

      id = R.id.statusAndQuotes;
      ImageView statusAndQuotes = ViewBindings.findChildViewById(rootView, id);
      if (statusAndQuotes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userImage;
      StoryUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.wallet;
      ImageView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ChangeLocationViewBinding((ConstraintLayout) rootView, Testing, businessListingLayout, changeLanguage, freeBusiness, homeSearch, locationText, notificationLayout, setting, shareCl, statusAndQuotes, title, userImage, wallet);
    }
    // This line is reached only by a break, so id always holds a looked-up id that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
