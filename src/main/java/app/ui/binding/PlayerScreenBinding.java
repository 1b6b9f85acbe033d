/*
 * Holds typed references to every view on a profile and player screen, whose ConstraintLayout root
 * contains a media3 PlayerView, live-status views, action buttons and an included panel. The
 * static bind method searches for 42 required children in a fixed order inside a labeled block.
 * The included panel's container is handed to DualPanelBinding.bind. If any lookup returns null,
 * control breaks out with id naming that view, and the method throws a NullPointerException with
 * the resource name. Otherwise all the found views go to the constructor, which keeps them in
 * final fields read by screen code.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.zero.common.views.VisitingCardView;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.android.zero.follow_connect.FollowCustomView;

/**
 * Instances come from bind or from a caller passing already resolved views. Fields are final, so a
 * binding never points at a different tree after construction.
 */
public final class PlayerScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout myCallLogsCL;

  /**
   * media3 PlayerView that shows playback for the profile; the player itself is attached by other
   * code.
   */
  @NonNull
  public final PlayerView audioPlayerProfile;

  @NonNull
  public final FollowCustomView biggerConnectButton;

  @NonNull
  public final FrameLayout biggerConnectButtonContainer;

  @NonNull
  public final TextView bioText;

  /**
   * A nested binding rather than a view. Its container and children are reached through
   * DualPanelBinding's own getRoot and fields.
   */
  @NonNull
  public final DualPanelBinding blockedUserUI;

  @NonNull
  public final TextView businessAddress;

  @NonNull
  public final TextView callLogs;

  @NonNull
  public final FrameLayout callUserButton;

  @NonNull
  public final FrameLayout directionIcon;

  @NonNull
  public final FrameLayout editProfile;

  @NonNull
  public final FrameLayout forwardIcon;

  @NonNull
  public final FrameLayout goLive;

  @NonNull
  public final TextView liveTopicName;

  /**
   * A Lottie animation view; starting or stopping it is left to the code that reads this field.
   */
  @NonNull
  public final LottieAnimationView isLiveAnimationView;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final FrameLayout liveButton;

  @NonNull
  public final ImageView liveJoinImage;

  @NonNull
  public final LinearLayout infoSection;

  @NonNull
  public final TextView name;

  /**
   * Shares its StoryUserImageView type with liveUserImage, so the two are told apart only by
   * field.
   */
  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final TextView network;

  @NonNull
  public final TextView liveUserName;

  @NonNull
  public final FrameLayout shareProfile;

  @NonNull
  public final TextView tvMissedCallBadge;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final FrameLayout menuFrame;

  @NonNull
  public final TextView muteText;

  @NonNull
  public final TextView loopText;

  @NonNull
  public final StoryUserImageView liveUserImage;

  /**
   * An app-specific VisitingCardView. bind requires a view of exactly this class under the id
   * visitingCard.
   */
  @NonNull
  public final VisitingCardView visitingCard;

  @NonNull
  public final TextView notificationBadgeCount;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView growBtn;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final ImageView liveImageFrame;

  /**
   * Takes 43 parameters in the order bind passes them, not in field order. Long runs share a type,
   * such as FrameLayout for callUserButton, directionIcon and editProfile, or TextView for
   * tvMissedCallBadge, locationText and reportText. A swapped pair compiles and binds the wrong
   * view, so any reordering must be made here and in bind together.
   */
  public PlayerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull ConstraintLayout myCallLogsCL,
      @NonNull PlayerView audioPlayerProfile, @NonNull FollowCustomView biggerConnectButton,
      @NonNull FrameLayout biggerConnectButtonContainer, @NonNull TextView bioText,
      @NonNull DualPanelBinding blockedUserUI, @NonNull TextView businessAddress,
      @NonNull TextView callLogs, @NonNull FrameLayout callUserButton,
      @NonNull FrameLayout directionIcon, @NonNull FrameLayout editProfile,
      @NonNull TextView growBtn, @NonNull FrameLayout forwardIcon,
      @NonNull LinearLayout liveLayout, @NonNull FrameLayout goLive,
      @NonNull TextView liveTopicName, @NonNull LottieAnimationView isLiveAnimationView,
      @NonNull LinearLayout notificationLayout, @NonNull FrameLayout liveButton,
      @NonNull ImageView liveJoinImage, @NonNull LinearLayout infoSection,
      @NonNull TextView name, @NonNull StoryUserImageView userImage,
      @NonNull TextView network, @NonNull TextView liveUserName, @NonNull ImageView liveImageFrame,
      @NonNull FrameLayout shareProfile, @NonNull TextView tvMissedCallBadge, @NonNull TextView locationText,
      @NonNull TextView reportText, @NonNull FrameLayout menuFrame, @NonNull TextView menuText,
      @NonNull LinearLayout bottomSection, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout bottomActions, @NonNull TextView muteText,
      @NonNull TextView loopLabel, @NonNull TextView loopText,
      @NonNull StoryUserImageView liveUserImage, @NonNull VisitingCardView visitingCard,
      @NonNull TextView notificationBadgeCount) {
    // Assignment order does not matter, because each final field is written exactly once before
    // the constructor returns.
    this.addressLayout = addressLayout;
    this.growBtn = growBtn;
    this.liveLayout = liveLayout;
    this.liveImageFrame = liveImageFrame;
    this.rootView = rootView;
    this.myCallLogsCL = myCallLogsCL;
    this.audioPlayerProfile = audioPlayerProfile;
    this.biggerConnectButton = biggerConnectButton;
    this.biggerConnectButtonContainer = biggerConnectButtonContainer;
    this.bioText = bioText;
    this.blockedUserUI = blockedUserUI;
    this.businessAddress = businessAddress;
    this.callLogs = callLogs;
    this.callUserButton = callUserButton;
    this.directionIcon = directionIcon;
    this.editProfile = editProfile;
    this.forwardIcon = forwardIcon;
    this.goLive = goLive;
    this.liveTopicName = liveTopicName;
    this.isLiveAnimationView = isLiveAnimationView;
    this.notificationLayout = notificationLayout;
    this.liveButton = liveButton;
    this.liveJoinImage = liveJoinImage;
    this.infoSection = infoSection;
    this.name = name;
    this.userImage = userImage;
    this.network = network;
    this.liveUserName = liveUserName;
    this.shareProfile = shareProfile;
    this.tvMissedCallBadge = tvMissedCallBadge;
    this.locationText = locationText;
    this.reportText = reportText;
    this.menuFrame = menuFrame;
    this.muteText = muteText;
    this.loopText = loopText;
    this.liveUserImage = liveUserImage;
    this.visitingCard = visitingCard;
    this.notificationBadgeCount = notificationBadgeCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout that bind obtained by casting its argument.
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static PlayerScreenBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a failed search it holds that view's id for the error
    // message.
    int id;
    // Any break jumps past the constructor call to the code after this block. Lookups therefore
    // stop at the first missing view, and later ids are never checked.
    missingId: {
      id = R.id.addressLayout;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the id. The first required view is addressLayout, so a tree missing it fails
      // before anything else is searched.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.myCallLogsCL;
      // The typed local makes the generic result cast to ConstraintLayout. A view of another class
      // with this id throws ClassCastException, not the missing-view exception.
      ConstraintLayout myCallLogsCL = ViewBindings.findChildViewById(rootView, id);
      if (myCallLogsCL == null) {
        break missingId;
      }

      id = R.id.audioPlayerProfile;
      // A PlayerView is required here; an ordinary view with the same id fails the cast.
      PlayerView audioPlayerProfile = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerProfile == null) {
        break missingId;
      }

      id = R.id.biggerConnectButton;
      // FollowCustomView is required and has its own FrameLayout container, looked up next, under
      // a separate id.
      FollowCustomView biggerConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (biggerConnectButton == null) {
        break missingId;
      }

      id = R.id.biggerConnectButtonContainer;
      FrameLayout biggerConnectButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (biggerConnectButtonContainer == null) {
        break missingId;
      }

      id = R.id.bioText;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.blockedUserUI;
      // Found as a plain View because it is the root of an included layout, which is then wrapped
      // in its own binding.
      View blockedUserUIView = ViewBindings.findChildViewById(rootView, id);
      if (blockedUserUIView == null) {
        break missingId;
      }
      // Runs only after the container was found. Any checks DualPanelBinding makes on its own
      // children run inside this call, before businessAddress is searched for.
      DualPanelBinding blockedUserUI = DualPanelBinding.bind(blockedUserUIView);

      id = R.id.businessAddress;
      TextView businessAddress = ViewBindings.findChildViewById(rootView, id);
      if (businessAddress == null) {
        break missingId;
      }

      id = R.id.callLogs;
      TextView callLogs = ViewBindings.findChildViewById(rootView, id);
      if (callLogs == null) {
        break missingId;
      }

      id = R.id.callUserButton;
      // callUserButton, directionIcon and editProfile are all FrameLayouts, so mixing up their ids
      // would still bind without error.
      FrameLayout callUserButton = ViewBindings.findChildViewById(rootView, id);
      if (callUserButton == null) {
        break missingId;
      }

      id = R.id.directionIcon;
      FrameLayout directionIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.editProfile;
      FrameLayout editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.growBtn;
      // growBtn is searched for between editProfile and forwardIcon, matching its position in the
      // constructor's parameter list.
      TextView growBtn = ViewBindings.findChildViewById(rootView, id);
      if (growBtn == null) {
        break missingId;
      }

      id = R.id.forwardIcon;
      FrameLayout forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = R.id.liveLayout;
      // liveLayout comes right after forwardIcon and before goLive, again in constructor parameter
      // order.
      LinearLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.goLive;
      FrameLayout goLive = ViewBindings.findChildViewById(rootView, id);
      if (goLive == null) {
        break missingId;
      }

      id = R.id.liveTopicName;
      TextView liveTopicName = ViewBindings.findChildViewById(rootView, id);
      if (liveTopicName == null) {
        break missingId;
      }

      id = R.id.isLiveAnimationView;
      // Requires a Lottie view under the id isLiveAnimationView.
      LottieAnimationView isLiveAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (isLiveAnimationView == null) {
        break missingId;
      }

      id = R.id.notificationLayout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.liveButton;
      FrameLayout liveButton = ViewBindings.findChildViewById(rootView, id);
      if (liveButton == null) {
        break missingId;
      }

      id = R.id.liveJoinImage;
      // liveJoinImage must be an ImageView; subclasses of ImageView also pass the cast.
      ImageView liveJoinImage = ViewBindings.findChildViewById(rootView, id);
      if (liveJoinImage == null) {
        break missingId;
      }

      id = R.id.infoSection;
      LinearLayout infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = R.id.name;
      // The id is simply name; this is the first TextView in a run with network and liveUserName.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.userImage;
      // One of two StoryUserImageView lookups, the other being liveUserImage near the end.
      StoryUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.network;
      TextView network = ViewBindings.findChildViewById(rootView, id);
      if (network == null) {
        break missingId;
      }

      id = R.id.liveUserName;
      TextView liveUserName = ViewBindings.findChildViewById(rootView, id);
      if (liveUserName == null) {
        break missingId;
      }

      id = R.id.liveImageFrame;
      // liveImageFrame is an ImageView despite its name, and it is passed between liveUserName and
      // shareProfile.
      ImageView liveImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (liveImageFrame == null) {
        break missingId;
      }

      id = R.id.shareProfile;
      FrameLayout shareProfile = ViewBindings.findChildViewById(rootView, id);
      if (shareProfile == null) {
        break missingId;
      }

      id = R.id.tvMissedCallBadge;
      // tvMissedCallBadge, locationText and reportText are three TextViews in a row; their order
      // here must follow the constructor.
      TextView tvMissedCallBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMissedCallBadge == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.reportText;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.menuFrame;
      // menuFrame is required as a FrameLayout before the run of bottom-area lookups.
      FrameLayout menuFrame = ViewBindings.findChildViewById(rootView, id);
      if (menuFrame == null) {
        break missingId;
      }

      id = R.id.menuText;
      // Required like every other view; a tree without menuText fails here and reports
      // ":id/menuText".
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.bottomSection;
      // bottomSection, bottomLayout and bottomActions must each be present with the classes
      // LinearLayout, ConstraintLayout and LinearLayout.
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomActions;
      LinearLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.muteText;
      TextView muteText = ViewBindings.findChildViewById(rootView, id);
      if (muteText == null) {
        break missingId;
      }

      id = R.id.loopLabel;
      // loopLabel and loopText are both TextViews and must stay in this order for the constructor
      // call.
      TextView loopLabel = ViewBindings.findChildViewById(rootView, id);
      if (loopLabel == null) {
        break missingId;
      }

      id = R.id.loopText;
      TextView loopText = ViewBindings.findChildViewById(rootView, id);
      if (loopText == null) {
        break missingId;
      }

      id = R.id.liveUserImage;
      StoryUserImageView liveUserImage = ViewBindings.findChildViewById(rootView, id);
      if (liveUserImage == null) {
        break missingId;
      }

      id = R.id.visitingCard;
      // Requires the VisitingCardView class under this id.
      VisitingCardView visitingCard = ViewBindings.findChildViewById(rootView, id);
      if (visitingCard == null) {
        break missingId;
      }

      id = R.id.notificationBadgeCount;
      // The last lookup. Reaching the return below means all 42 searches succeeded.
      TextView notificationBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadgeCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child was found. The argument list mirrors the constructor's 43 parameters one for one.
      return new PlayerScreenBinding((ConstraintLayout) rootView, addressLayout, myCallLogsCL, audioPlayerProfile, biggerConnectButton, biggerConnectButtonContainer, bioText, blockedUserUI, businessAddress, callLogs, callUserButton, directionIcon, editProfile, growBtn, forwardIcon, liveLayout, goLive, liveTopicName, isLiveAnimationView, notificationLayout, liveButton, liveJoinImage, infoSection, name, userImage, network, liveUserName, liveImageFrame, shareProfile, tvMissedCallBadge, locationText, reportText, menuFrame, menuText, bottomSection, bottomLayout, bottomActions, muteText, loopLabel, loopText, liveUserImage, visitingCard, notificationBadgeCount);
    }
    // getResourceName produces the "package:id/name" form, for example "<package>:id/loopLabel"
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, the same convention used by the other
    // bind methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
