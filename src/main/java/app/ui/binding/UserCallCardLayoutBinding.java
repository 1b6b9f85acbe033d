/*
 * Maps the user_call_card_layout views to typed fields. inflate builds the view tree, attaches it
 * to a parent only when asked, and passes the root to bind. bind looks up each required id in a
 * fixed order: if all are found it builds the binding, otherwise it throws an exception naming the
 * first id that was missing. The constructor just keeps the views it receives in final fields.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.zero.common.views.CustomUserDetail;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.android.zero.follow_connect.FollowCustomView;

/**
 * View binding for a follow card: user image, name, bio, two stat blocks, a follow view and a
 * Lottie animation.
 */
public final class UserCallCardLayoutBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot. bind casts whatever root it is given to
   * ConstraintLayout, so a layout with a different root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomUserDetail customUserDetail;

  @NonNull
  public final CardView cvUserCard;

  @NonNull
  public final FollowCustomView followCustomView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final StoryUserImageView ivUserImage;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout locationLL;

  @NonNull
  public final TextView profession;

  @NonNull
  public final LinearLayout professionLL;

  @NonNull
  public final TextView userLabel;

  @NonNull
  public final ImageView dummyImage;

  @NonNull
  public final ImageView forwardIcon;

  /**
   * Parameters are positional. Several share a type (three TextView, two LinearLayout), so order
   * mismatches compile silently.
   */
  public UserCallCardLayoutBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final LottieAnimationView animationView,
      @NonNull final CustomUserDetail customUserDetail, @NonNull final CardView cvUserCard,
      @NonNull final ImageView dummyImage, @NonNull final FollowCustomView followCustomView,
      @NonNull final TextView nameText, @NonNull final ImageView forwardIcon,
      @NonNull final StoryUserImageView ivUserImage, @NonNull final LinearLayout llBioText,
      @NonNull final TextView location, @NonNull final LinearLayout locationLL,
      @NonNull final ConstraintLayout lottieLayout, @NonNull final TextView profession,
      @NonNull final LinearLayout professionLL, @NonNull final TextView userLabel) {
    // Assignment order does not matter here, since each line only copies one argument into its own
    // final field.
    this.dummyImage = dummyImage;
    this.forwardIcon = forwardIcon;
    this.rootLayout = rootLayout;
    this.animationView = animationView;
    // The userDetailLayout parameter is stored under the field name userDetail.
    this.customUserDetail = customUserDetail;
    this.cvUserCard = cvUserCard;
    this.followCustomView = followCustomView;
    this.nameText = nameText;
    this.ivUserImage = ivUserImage;
    this.location = location;
    this.locationLL = locationLL;
    this.profession = profession;
    this.professionLL = professionLL;
    this.userLabel = userLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the first constructor argument.
    return rootLayout;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static UserCallCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach. The inflated root therefore gets no layout params
    // from any parent, and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCallCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always passed to inflate as false, and the manual addView below does the
    // attaching. When attachToParent is true the parent must not be null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.user_call_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCallCardLayoutBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id that was not found; the error
    // message is built from it.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Only a full run of
    // lookups reaches the return, so a half-built binding is never created.
    missingId: {
      // Lookups run in this order, and the first missing id stops the search. If several views are
      // missing, only the first one in this order is reported.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.customUserDetail;
      CustomUserDetail customUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (customUserDetail == null) {
        break missingId;
      }

      id = R.id.cvUserCard;
      CardView cvUserCard = ViewBindings.findChildViewById(rootView, id);
      if (cvUserCard == null) {
        break missingId;
      }

      id = R.id.dummyImage;
      ImageView dummyImage = ViewBindings.findChildViewById(rootView, id);
      if (dummyImage == null) {
        break missingId;
      }

      id = R.id.followCustomView;
      FollowCustomView followCustomView = ViewBindings.findChildViewById(rootView, id);
      if (followCustomView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.forwardIcon;
      ImageView forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      StoryUserImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.llBioText;
      LinearLayout llBioText = ViewBindings.findChildViewById(rootView, id);
      if (llBioText == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationLL;
      LinearLayout locationLL = ViewBindings.findChildViewById(rootView, id);
      if (locationLL == null) {
        break missingId;
      }

      id = R.id.lottieLayout;
      ConstraintLayout lottieLayout = ViewBindings.findChildViewById(rootView, id);
      if (lottieLayout == null) {
        break missingId;
      }

      id = R.id.profession;
      TextView profession = ViewBindings.findChildViewById(rootView, id);
      if (profession == null) {
        break missingId;
      }

      id = R.id.professionLL;
      LinearLayout professionLL = ViewBindings.findChildViewById(rootView, id);
      if (professionLL == null) {
        break missingId;
      }

      id = R.id.userLabel;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type, so a mismatch here would compile and then bind the wrong views.
      return new UserCallCardLayoutBinding((ConstraintLayout) rootView, animationView, customUserDetail, cvUserCard, dummyImage, followCustomView, nameText, forwardIcon, ivUserImage, llBioText, location, locationLL, lottieLayout, profession, professionLL, userLabel);
    }
    // getResourceName returns the full package:type/entry name of the missing id, so the message
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
