/*
 * Binds the visiting_card_layout layout, whose views are inflated straight into a caller-supplied
 * parent. inflate attaches the layout to that parent and then binds using the parent itself as the
 * root. bind looks up twenty-six child ids in a fixed order. It builds the binding only when all
 * of them are found, and otherwise throws naming the first missing one. The constructor just
 * stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/** View binding for res/layout/visiting_card_layout.xml, in the form the view-binding compiler generates. */
public final class VisitingCardBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because the root here is whatever container the layout was
   * inflated into, not a view declared in the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView badgeCv;

  @NonNull
  public final TextView badgeName;

  /**
   * A plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View blackBG;

  @NonNull
  public final ImageView blueTick;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView cardBg;

  @NonNull
  public final CardView getCityCard;

  @NonNull
  public final ImageView goldBadgeIcon;

  @NonNull
  public final CardView goldenCardView;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView locationWithoutInfoTv;

  @NonNull
  public final ImageView noInfoLocationIcon;

  @NonNull
  public final TextView phoneTV;

  @NonNull
  public final ImageView professionIcon;

  @NonNull
  public final TextView professionTv;

  @NonNull
  public final StoryUserImageView storyImageView;

  @NonNull
  public final TextView switchToPremium;

  @NonNull
  public final TextView userBio;

  @NonNull
  public final LinearLayout userFullDetailsLL;

  @NonNull
  public final LinearLayout userLocationLL;

  @NonNull
  public final LinearLayout userLocationWithNoInfoLL;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userPhoneLL;

  @NonNull
  public final LinearLayout userProfessionLL;

  @NonNull
  public final LinearLayout userTextualDetailsLL;

  /**
   * Twenty-seven positional parameters, many sharing a type (eight TextView, eight ImageView, six
   * LinearLayout, three CardView). An order mismatch compiles silently and binds the wrong view.
   */
  public VisitingCardBinding(@NonNull View rootView,
      @NonNull CardView badgeCv,
      @NonNull TextView badgeName,
      @NonNull View blackBG,
      @NonNull ImageView blueTick,
      @NonNull ImageView callIcon,
      @NonNull ImageView cardBg,
      @NonNull CardView getCityCard,
      @NonNull ImageView goldBadgeIcon,
      @NonNull CardView goldenCardView,
      @NonNull ImageView locationIcon,
      @NonNull TextView locationTv,
      @NonNull TextView locationWithoutInfoTv,
      @NonNull ImageView noInfoLocationIcon,
      @NonNull TextView phoneTV,
      @NonNull ImageView professionIcon,
      @NonNull TextView professionTv,
      @NonNull StoryUserImageView storyImageView,
      @NonNull TextView switchToPremium,
      @NonNull TextView userBio,
      @NonNull LinearLayout userFullDetailsLL,
      @NonNull LinearLayout userLocationLL,
      @NonNull LinearLayout userLocationWithNoInfoLL,
      @NonNull TextView userName,
      @NonNull LinearLayout userPhoneLL,
      @NonNull LinearLayout userProfessionLL,
      @NonNull LinearLayout userTextualDetailsLL) {
    this.rootView = rootView;
    this.badgeCv = badgeCv;
    this.badgeName = badgeName;
    this.blackBG = blackBG;
    this.blueTick = blueTick;
    this.callIcon = callIcon;
    this.cardBg = cardBg;
    this.getCityCard = getCityCard;
    this.goldBadgeIcon = goldBadgeIcon;
    this.goldenCardView = goldenCardView;
    this.locationIcon = locationIcon;
    this.locationTv = locationTv;
    this.locationWithoutInfoTv = locationWithoutInfoTv;
    this.noInfoLocationIcon = noInfoLocationIcon;
    this.phoneTV = phoneTV;
    this.professionIcon = professionIcon;
    this.professionTv = professionTv;
    this.storyImageView = storyImageView;
    this.switchToPremium = switchToPremium;
    this.userBio = userBio;
    this.userFullDetailsLL = userFullDetailsLL;
    this.userLocationLL = userLocationLL;
    this.userLocationWithNoInfoLL = userLocationWithNoInfoLL;
    this.userName = userName;
    this.userPhoneLL = userPhoneLL;
    this.userProfessionLL = userProfessionLL;
    this.userTextualDetailsLL = userTextualDetailsLL;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings there is no inflate without a parent and no attach flag: a parent is
   * required and the layout is always added to it.
   */
  @NonNull
  public static VisitingCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check turns a null
    // parent into an immediate NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent.
    inflater.inflate(R.layout.visiting_card_layout, parent);
    // Binds against parent, so getRoot later returns that container. The lookups search below
    // parent, which can include views the parent already held.
    return bind(parent);
  }

  @NonNull
  public static VisitingCardBinding bind(@NonNull View rootView) {
    // Records the id being looked up so that, after a break, the error message names the missing
    // view.
    int id;
    missingId: {
      // Some ids are snake case (badge_cv, card_bg, location_tv, profession_tv, story_image_view)
      // while their fields are camel case, so the two names differ.
      id = R.id.badge_cv;
      CardView badgeCv = ViewBindings.findChildViewById(rootView, id);
      if (badgeCv == null) {
        break missingId;
      }

      id = R.id.badge_name;
      TextView badgeName = ViewBindings.findChildViewById(rootView, id);
      if (badgeName == null) {
        break missingId;
      }

      id = R.id.blackBG;
      View blackBG = ViewBindings.findChildViewById(rootView, id);
      if (blackBG == null) {
        break missingId;
      }

      id = R.id.blueTick;
      ImageView blueTick = ViewBindings.findChildViewById(rootView, id);
      if (blueTick == null) {
        break missingId;
      }

      id = R.id.callIcon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      // Lookups run in this fixed order, and the first missing id is the only one reported even if
      // several are absent.
      id = R.id.card_bg;
      ImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.getCityCard;
      CardView getCityCard = ViewBindings.findChildViewById(rootView, id);
      if (getCityCard == null) {
        break missingId;
      }

      id = R.id.goldBadgeIcon;
      ImageView goldBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldBadgeIcon == null) {
        break missingId;
      }

      id = R.id.goldenCardView;
      CardView goldenCardView = ViewBindings.findChildViewById(rootView, id);
      if (goldenCardView == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.location_without_info_tv;
      TextView locationWithoutInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (locationWithoutInfoTv == null) {
        break missingId;
      }

      id = R.id.noInfoLocationIcon;
      ImageView noInfoLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (noInfoLocationIcon == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.professionIcon;
      ImageView professionIcon = ViewBindings.findChildViewById(rootView, id);
      if (professionIcon == null) {
        break missingId;
      }

      id = R.id.profession_tv;
      TextView professionTv = ViewBindings.findChildViewById(rootView, id);
      if (professionTv == null) {
        break missingId;
      }

      // This lookup is typed to StoryUserImageView; if the view with this id has another class,
      // the assignment throws ClassCastException.
      id = R.id.story_image_view;
      StoryUserImageView storyImageView = ViewBindings.findChildViewById(rootView, id);
      if (storyImageView == null) {
        break missingId;
      }

      id = R.id.switchToPremium;
      TextView switchToPremium = ViewBindings.findChildViewById(rootView, id);
      if (switchToPremium == null) {
        break missingId;
      }

      id = R.id.userBio;
      TextView userBio = ViewBindings.findChildViewById(rootView, id);
      if (userBio == null) {
        break missingId;
      }

      id = R.id.userFullDetailsLL;
      LinearLayout userFullDetailsLL = ViewBindings.findChildViewById(rootView, id);
      if (userFullDetailsLL == null) {
        break missingId;
      }

      id = R.id.userLocationLL;
      LinearLayout userLocationLL = ViewBindings.findChildViewById(rootView, id);
      if (userLocationLL == null) {
        break missingId;
      }

      id = R.id.userLocationWithNoInfoLL;
      LinearLayout userLocationWithNoInfoLL = ViewBindings.findChildViewById(rootView, id);
      if (userLocationWithNoInfoLL == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhoneLL;
      LinearLayout userPhoneLL = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLL == null) {
        break missingId;
      }

      id = R.id.userProfessionLL;
      LinearLayout userProfessionLL = ViewBindings.findChildViewById(rootView, id);
      if (userProfessionLL == null) {
        break missingId;
      }

      id = R.id.userTextualDetailsLL;
      LinearLayout userTextualDetailsLL = ViewBindings.findChildViewById(rootView, id);
      if (userTextualDetailsLL == null) {
        break missingId;
      }

      // rootView is passed without a cast, so binding works whatever the container type. The
      // arguments must follow the constructor's parameter order exactly.
      return new VisitingCardBinding(rootView, badgeCv, badgeName, blackBG, blueTick, callIcon, cardBg, getCityCard, goldBadgeIcon, goldenCardView, locationIcon, locationTv, locationWithoutInfoTv, noInfoLocationIcon, phoneTV, professionIcon, professionTv, storyImageView, switchToPremium, userBio, userFullDetailsLL, userLocationLL, userLocationWithNoInfoLL, userName, userPhoneLL, userProfessionLL, userTextualDetailsLL);
    }
    // getResourceName gives the full package:type/entry form of the first id that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
