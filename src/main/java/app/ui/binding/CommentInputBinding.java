/*
 * View binding for a comment reply bar under a ConstraintLayout root. The bar holds an
 * anonymous-posting checkbox row, a text field with its container, the current user's avatar, a
 * media picker icon and a send icon. bind looks up each child by id in a fixed order and either
 * builds the binding or throws naming the first missing id. The root is exposed three ways, as
 * rootView, container and commentReply.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;
import com.android.zero.feed.presentation.views.StoryUserImageView;

public final class CommentInputBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final LinearLayout commentAsAnon;

  @NonNull public final CheckBox commentAsAnonCB;

  @NonNull public final LinearLayout commentEditTextLL;

  /**
   * The same object as rootView: bind passes the root itself here and does no lookup by id.
   */
  @NonNull public final ConstraintLayout container;

  /** The whole reply strip (the root), shown or hidden as one. */
  @NonNull public final ConstraintLayout commentReply;

  @NonNull public final StoryUserImageView currentUserImg;

  @NonNull public final ImageView postComment;

  @NonNull public final EditText replyET;

  @NonNull public final ImageView selectMedia;

  /**
   * commentAsAnonTV must be found by bind but is not kept in any field.
   */
  public CommentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commentAsAnon, @NonNull CheckBox commentAsAnonCB,
      @NonNull TextView commentAsAnonTV, @NonNull LinearLayout commentEditTextLL,
      @NonNull ConstraintLayout container, @NonNull StoryUserImageView currentUserImg,
      @NonNull ImageView postComment, @NonNull EditText replyET, @NonNull ImageView selectMedia) {
    this.rootView = rootView;
    this.commentAsAnon = commentAsAnon;
    this.commentAsAnonCB = commentAsAnonCB;
    this.commentEditTextLL = commentEditTextLL;
    this.container = container;
    // Set from container, so commentReply is the root view as well.
    this.commentReply = container;
    this.currentUserImg = currentUserImg;
    this.postComment = postComment;
    this.replyET = replyET;
    this.selectMedia = selectMedia;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves id at the failed lookup; for example, a missing replyET makes
    // the exception name R.id.replyET's resource.
    missingId: {
      id = R.id.commentAsAnon;
      LinearLayout commentAsAnon = ViewBindings.findChildViewById(rootView, id);
      if (commentAsAnon == null) {
        break missingId;
      }

      id = R.id.commentAsAnonCB;
      CheckBox commentAsAnonCB = ViewBindings.findChildViewById(rootView, id);
      if (commentAsAnonCB == null) {
        break missingId;
      }

      id = R.id.commentAsAnonTV;
      TextView commentAsAnonTV = ViewBindings.findChildViewById(rootView, id);
      if (commentAsAnonTV == null) {
        break missingId;
      }

      id = R.id.commentEditTextLL;
      LinearLayout commentEditTextLL = ViewBindings.findChildViewById(rootView, id);
      if (commentEditTextLL == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step can never cause the missing-view error;
      // a failing cast raises ClassCastException instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.currentUserImg;
      StoryUserImageView currentUserImg = ViewBindings.findChildViewById(rootView, id);
      if (currentUserImg == null) {
        break missingId;
      }

      id = R.id.post_comment;
      ImageView postComment = ViewBindings.findChildViewById(rootView, id);
      if (postComment == null) {
        break missingId;
      }

      id = R.id.replyET;
      EditText replyET = ViewBindings.findChildViewById(rootView, id);
      if (replyET == null) {
        break missingId;
      }

      id = R.id.selectMedia;
      ImageView selectMedia = ViewBindings.findChildViewById(rootView, id);
      if (selectMedia == null) {
        break missingId;
      }

      return new CommentInputBinding((ConstraintLayout) rootView, commentAsAnon, commentAsAnonCB,
          commentAsAnonTV, commentEditTextLL, container, currentUserImg, postComment, replyET,
          selectMedia);
    }
    // Reached only through a break; the message carries the resource name of the id that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
