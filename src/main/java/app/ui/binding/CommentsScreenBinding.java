/*
 * Holds typed references to a comment screen's views under a LinearLayout root, including one
 * nested binding for an included comment-input layout. The static bind method resolves each
 * required child in a fixed order inside a labeled block. For the included layout, it first finds
 * the container view and then hands that view to CommentInputBinding.bind. If any lookup returns
 * null, control breaks out with id set to that view's id, and the method throws a
 * NullPointerException naming the resource. The finished object exposes the views through public
 * final fields and getRoot.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.feed.presentation.views.CommentsSuggestion;
import com.android.zero.feed.presentation.views.StoryInfoView;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/**
 * Fields are assigned once in the constructor and never reassigned, so a binding always reflects
 * the tree it was built from.
 */
public final class CommentsScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final RecyclerView commentList;

  /**
   * Not a view but a nested binding; reach the input's own views through its fields, and use its
   * getRoot for the container itself.
   */
  @NonNull
  public final CommentInputBinding commentStrip;

  @NonNull
  public final TextView commentTrigger;

  @NonNull
  public final LinearLayout commentTriggerLL;

  @NonNull
  public final CommentsSuggestion commentsSuggestion;

  @NonNull
  public final StoryUserImageView userImage;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final StoryInfoView storyInfo;

  @NonNull
  public final LinearLayout footerSection;

  @NonNull
  public final LinearLayout actionSection;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final LinearLayout replyLayoutOut;

  /**
   * Many parameters are LinearLayouts in a row (bottomLL, commentTriggerLL, footerSection,
   * actionSection, likeSection, replyLayout, replyLayoutOut). Their positions must match the call
   * in bind, because a swap still compiles.
   */
  public CommentsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLL, @NonNull RecyclerView commentList,
      @NonNull CommentInputBinding commentStrip, @NonNull TextView commentTrigger,
      @NonNull LinearLayout commentTriggerLL, @NonNull CommentsSuggestion commentsSuggestion,
      @NonNull StoryUserImageView userImage, @NonNull View divider,
      @NonNull StoryInfoView storyInfo, @NonNull ZeroTextViewMedium subtitleText,
      @NonNull LinearLayout footerSection, @NonNull LinearLayout actionSection,
      @NonNull LinearLayout likeSection, @NonNull LinearLayout replyLayout,
      @NonNull LinearLayout replyLayoutOut) {
    this.rootView = rootView;
    this.bottomLL = bottomLL;
    this.commentList = commentList;
    this.commentStrip = commentStrip;
    this.commentTrigger = commentTrigger;
    this.commentTriggerLL = commentTriggerLL;
    this.commentsSuggestion = commentsSuggestion;
    this.userImage = userImage;
    this.divider = divider;
    this.storyInfo = storyInfo;
    this.footerSection = footerSection;
    this.actionSection = actionSection;
    this.replyLayout = replyLayout;
    this.replyLayoutOut = replyLayoutOut;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout that bind obtained by casting its argument.
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static CommentsScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the first view that was
    // missing.
    int id;
    // Every failed lookup breaks here, so the constructor call at the end runs only when all the
    // views were found.
    missingId: {
      id = R.id.bottomLL;
      // findChildViewById returns null when no view below rootView has the id. If the view found
      // is not a LinearLayout, the typed assignment throws ClassCastException instead.
      LinearLayout bottomLL = ViewBindings.findChildViewById(rootView, id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.commentList;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.commentStrip;
      // Fetched as a plain View because it is the root of an included layout, which the next step
      // wraps in its own binding.
      View commentStripView = ViewBindings.findChildViewById(rootView, id);
      if (commentStripView == null) {
        break missingId;
      }
      // Runs only after the container was found. The included layout's own child lookups happen
      // inside this call, before commentTrigger is searched for here.
      CommentInputBinding commentStrip = CommentInputBinding.bind(commentStripView);

      id = R.id.commentTrigger;
      TextView commentTrigger = ViewBindings.findChildViewById(rootView, id);
      if (commentTrigger == null) {
        break missingId;
      }

      id = R.id.commentTriggerLL;
      LinearLayout commentTriggerLL = ViewBindings.findChildViewById(rootView, id);
      if (commentTriggerLL == null) {
        break missingId;
      }

      id = R.id.commentsSuggestion;
      CommentsSuggestion commentsSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (commentsSuggestion == null) {
        break missingId;
      }

      id = R.id.userImage;
      StoryUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.divider;
      // Any view class is accepted here because the local is typed as View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.storyInfo;
      StoryInfoView storyInfo = ViewBindings.findChildViewById(rootView, id);
      if (storyInfo == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      // Looked up with the ZeroTextViewMedium type, so a plain TextView with this id would fail
      // the cast.
      ZeroTextViewMedium subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footerSection;
      LinearLayout footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }

      id = R.id.actionSection;
      LinearLayout actionSection = ViewBindings.findChildViewById(rootView, id);
      if (actionSection == null) {
        break missingId;
      }

      id = R.id.likeSection;
      LinearLayout likeSection = ViewBindings.findChildViewById(rootView, id);
      if (likeSection == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }
      id = R.id.replyLayoutOut;
      LinearLayout replyLayoutOut = ViewBindings.findChildViewById(rootView, id);
      if (replyLayoutOut == null) {
        break missingId;
      }
      // Argument order must match the constructor's parameters. The root must be a LinearLayout,
      // or this cast throws ClassCastException after all the lookups have succeeded.
      return new CommentsScreenBinding((LinearLayout) rootView, bottomLL, commentList, commentStrip, commentTrigger, commentTriggerLL, commentsSuggestion, userImage, divider, storyInfo, subtitleText, footerSection, actionSection, likeSection, replyLayout, replyLayoutOut);
    }
    // Converts the failing id to its "package:id/name" resource name, for example
    // "<package>:id/replyLayout", for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
