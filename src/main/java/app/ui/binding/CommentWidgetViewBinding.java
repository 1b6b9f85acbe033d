/*
 * Holds typed references to the views of one comment widget, so callers can reach them without
 * repeated lookups. bind searches for 25 ids below the given root in a fixed order, stops at the
 * first one absent and throws NullPointerException naming it. Otherwise it passes every found
 * view, plus the root, to the constructor in the same order. The constructor copies them into
 * final public fields, getRoot hands back the root unchanged, and nothing changes after
 * construction.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.CustomUserDetail;
import com.android.zero.creation.ui.StaggeredMediaView;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/**
 * View binding for a feed item layout.
 */
@SuppressWarnings("ALL")
public final class CommentWidgetViewBinding implements ViewBinding {

  /**
   * Typed as a plain View, so getRoot returns exactly what the caller passed.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerControlView playerControl;

  /**
   * commentBg, overlayView and dividerView are typed plain View, so only View methods are
   * reachable through them without a cast.
   */
  @NonNull
  public final View commentBg;

  /**
   * The binding holds only the RecyclerView; adapter and layout manager are left to callers.
   */
  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView commentText;

  /**
   * A ConstraintLayout found below the root, distinct from rootView, which may be a View of any
   * type.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView timestampText;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView loadMore;

  @NonNull
  public final LinearLayout loadMoreLL;

  @NonNull
  public final TextView loadPrevious;

  @NonNull
  public final StaggeredMediaView mediaView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * upvoteCount and upvoteCountView are both TextViews bound from separate ids (R.id.upvoteCount,
   * R.id.upvoteCountView); the constructor keeps them apart only by argument position.
   */
  @NonNull
  public final TextView upvoteCount;

  @NonNull
  public final TextView upvoteCountView;

  @NonNull
  public final ImageView upvoteIcon;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final TextView userLabel;

  @NonNull
  public final CustomUserDetail userName;

  @NonNull
  public final ImageView replyAction;

  /**
   * Arguments are matched by position only. Eight parameters are TextViews, four are Views and
   * four are LinearLayouts, so two passed in the wrong order still compile and bind the wrong view
   * to a field. No argument is checked for null.
   */
  public CommentWidgetViewBinding(@NonNull View rootView,
                         @NonNull PlayerControlView playerControl,
                         @NonNull View commentBg,
                         @NonNull RecyclerView commentList,
                         @NonNull TextView titleText,
                         @NonNull TextView commentText,
                         @NonNull ConstraintLayout contentLayout,
                         @NonNull TextView timestampText,
                         @NonNull CardView cardContainer,
                         @NonNull View overlayView,
                         @NonNull View dividerView,
                         @NonNull LinearLayout unusedLayout,
                         @NonNull TextView loadMore,
                         @NonNull LinearLayout loadMoreLL,
                         @NonNull TextView loadPrevious,
                         @NonNull StaggeredMediaView mediaView,
                         @NonNull ImageView replyAction,
                         @NonNull LinearLayout footerLayout,
                         @NonNull ImageView unusedImage,
                         @NonNull TextView upvoteCount,
                         @NonNull TextView upvoteCountView,
                         @NonNull ImageView upvoteIcon,
                         @NonNull LinearLayout userBlock,
                         @NonNull StoryUserImageView userImage,
                         @NonNull TextView userLabel,
                         @NonNull CustomUserDetail userName) {
    // replyAction arrives as the seventeenth argument, between mediaView and footerLayout, though
    // it is assigned first; assignment order has no effect because each final field is written
    // once and independently.
    this.replyAction = replyAction;
    // Fields are final, so the binding keeps referring to the views given here for its whole
    // lifetime.
    this.rootView = rootView;
    this.playerControl = playerControl;
    this.commentBg = commentBg;
    this.commentList = commentList;
    this.titleText = titleText;
    this.commentText = commentText;
    this.contentLayout = contentLayout;
    this.timestampText = timestampText;
    this.cardContainer = cardContainer;
    this.overlayView = overlayView;
    this.dividerView = dividerView;
    this.loadMore = loadMore;
    this.loadMoreLL = loadMoreLL;
    this.loadPrevious = loadPrevious;
    this.mediaView = mediaView;
    this.footerLayout = footerLayout;
    this.upvoteCount = upvoteCount;
    this.upvoteCountView = upvoteCountView;
    this.upvoteIcon = upvoteIcon;
    this.userImage = userImage;
    this.userLabel = userLabel;
    this.userName = userName;
  }

  @NonNull
  @Override
  public View getRoot() {
    // This is the same object that was passed as rootView.
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static CommentWidgetViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on an early break it holds the first missing id, and
    // getResourceName turns it into a package:id/name string for the message. Example: if
    // playerControl and commentBg exist but commentList does not, the block is left with id =
    // R.id.commentList, the message ends in id/commentList, and the later ids are never searched.
    int id;
    missingId: {
      id = R.id.playerControl;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. Its generic result is cast to the variable's type, so a view of
      // another class under this id throws ClassCastException instead of breaking out.
      PlayerControlView playerControl = ViewBindings.findChildViewById(rootView, id);
      if (playerControl == null) {
        break missingId;
      }

      id = R.id.commentBg;
      View commentBg = ViewBindings.findChildViewById(rootView, id);
      if (commentBg == null) {
        break missingId;
      }

      id = R.id.commentList;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.timestampText;
      TextView timestampText = ViewBindings.findChildViewById(rootView, id);
      if (timestampText == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Required like every other id here: if it is absent, bind throws before the binding is
      // built.
      id = R.id.unusedLayout;
      LinearLayout unusedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unusedLayout == null) {
        break missingId;
      }

      id = R.id.loadMore;
      TextView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.loadMoreLL;
      LinearLayout loadMoreLL = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLL == null) {
        break missingId;
      }

      id = R.id.loadPrevious;
      TextView loadPrevious = ViewBindings.findChildViewById(rootView, id);
      if (loadPrevious == null) {
        break missingId;
      }

      id = R.id.mediaView;
      StaggeredMediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.replyAction;
      ImageView replyAction = ViewBindings.findChildViewById(rootView, id);
      if (replyAction == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.unusedImage;
      ImageView unusedImage = ViewBindings.findChildViewById(rootView, id);
      if (unusedImage == null) {
        break missingId;
      }

      id = R.id.upvoteCount;
      TextView upvoteCount = ViewBindings.findChildViewById(rootView, id);
      if (upvoteCount == null) {
        break missingId;
      }

      id = R.id.upvoteCountView;
      TextView upvoteCountView = ViewBindings.findChildViewById(rootView, id);
      if (upvoteCountView == null) {
        break missingId;
      }

      id = R.id.upvoteIcon;
      ImageView upvoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (upvoteIcon == null) {
        break missingId;
      }

      id = R.id.userBlock;
      LinearLayout userBlock = ViewBindings.findChildViewById(rootView, id);
      if (userBlock == null) {
        break missingId;
      }

      id = R.id.userImage;
      StoryUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userLabel;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.userName;
      CustomUserDetail userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Arguments follow lookup order, which follows the constructor's parameter order; a view
      // added to the layout needs a new lookup, a new parameter and a new argument at the same
      // position.
      return new CommentWidgetViewBinding(rootView, playerControl, commentBg, commentList, titleText, commentText, contentLayout, timestampText, cardContainer, overlayView, dividerView, unusedLayout, loadMore, loadMoreLL, loadPrevious, mediaView, replyAction, footerLayout, unusedImage, upvoteCount, upvoteCountView, upvoteIcon, userBlock, userImage, userLabel, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
