package app.ui.binding;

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
public final class FollowUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomUserDetail userDetail;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FollowCustomView followView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final LinearLayout leftStats;

  @NonNull
  public final TextView leftStatsText;

  @NonNull
  public final LinearLayout rightStats;

  @NonNull
  public final TextView rightStatsText;

  /**
   * Parameters are positional. Several share a type (three TextView, two LinearLayout), so order
   * mismatches compile silently.
   */
  public FollowUserBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final LottieAnimationView animationView,
      @NonNull final CustomUserDetail userDetailLayout, @NonNull final CardView cardView,
      @NonNull final ImageView clContainer, @NonNull final FollowCustomView followView,
      @NonNull final TextView nameText, @NonNull final ImageView storyExpandedView,
      @NonNull final StoryUserImageView userImage, @NonNull final LinearLayout llBioText,
      @NonNull final TextView bioText, @NonNull final LinearLayout leftStats,
      @NonNull final ConstraintLayout lottieLayout, @NonNull final TextView leftStatsText,
      @NonNull final LinearLayout rightStats, @NonNull final TextView rightStatsText) {
    this.rootLayout = rootLayout;
    this.animationView = animationView;
    // The userDetailLayout parameter is stored under the field name userDetail.
    this.userDetail = userDetailLayout;
    this.cardView = cardView;
    this.followView = followView;
    this.nameText = nameText;
    this.userImage = userImage;
    this.bioText = bioText;
    this.leftStats = leftStats;
    this.leftStatsText = leftStatsText;
    this.rightStats = rightStats;
    this.rightStatsText = rightStatsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the first constructor argument.
    return rootLayout;
  }
}
