/*
 * Holds typed references to a feed item's views under a RelativeLayout root. The constructor
 * receives views the caller has already found and keeps them in public final fields. No lookup,
 * type check or null check happens here, so the caller is responsible for passing the correct
 * views. getRoot returns the RelativeLayout, and the other views are read directly from the
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.zero.common.views.CustomUserDetail;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.android.zero.follow_connect.FollowCustomView;

/**
 * Every field is final and set only by the constructor.
 */
public final class FeedItemBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomUserDetail userDetail;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FollowCustomView followButton;

  @NonNull
  public final TextView featuredVerticalValue;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout seeDetailsIcon;

  /**
   * The name is kept as written in the code, since callers refer to this field by it.
   */
  @NonNull
  public final TextView vistiorCountText;

  @NonNull
  public final LinearLayout visitingCardView;

  @NonNull
  public final TextView visitorCountTextCopy;

  /**
   * Many parameters share a type, for example the TextViews featuredVerticalValue, userName,
   * vistiorCountText and visitorCountTextCopy. The compiler cannot catch arguments passed in the
   * wrong order, and a swapped pair would show text in the wrong place.
   */
  public FeedItemBinding2(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CustomUserDetail userDetail,
      @NonNull CardView cardView, @NonNull ImageView collapseView,
      @NonNull FollowCustomView followButton, @NonNull TextView featuredVerticalValue,
      @NonNull ImageView featuredVerticalValue1, @NonNull StoryUserImageView userImage,
      @NonNull LinearLayout userInfoContainer, @NonNull TextView userName,
      @NonNull LinearLayout seeDetailsIcon, @NonNull RelativeLayout informationContainer,
      @NonNull TextView vistiorCountText, @NonNull LinearLayout visitingCardView,
      @NonNull TextView visitorCountTextCopy) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.userDetail = userDetail;
    this.cardView = cardView;
    this.followButton = followButton;
    this.featuredVerticalValue = featuredVerticalValue;
    this.userImage = userImage;
    this.userName = userName;
    this.seeDetailsIcon = seeDetailsIcon;
    this.vistiorCountText = vistiorCountText;
    this.visitingCardView = visitingCardView;
    this.visitorCountTextCopy = visitorCountTextCopy;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the RelativeLayout passed as the first constructor argument.
    return rootView;
  }

}
