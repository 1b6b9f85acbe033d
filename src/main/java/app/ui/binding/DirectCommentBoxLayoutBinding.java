/*
 * Gives typed access to the five views of the direct_comment_box_layout: an EditText, a
 * ComposeView, two ImageViews and a ProgressBar under a ConstraintLayout root. The constructor is
 * private, so instances come only from bind, called either directly or through an inflate overload
 * that builds the tree first. bind checks each id in turn and throws a NullPointerException naming
 * the first one it cannot find, so a returned binding has all five views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/direct_comment_box_layout.xml, in the form the view-binding compiler generates. */
public final class DirectCommentBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText commentET;

  @NonNull
  public final ComposeView commentsSuggestion;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sendButton;

  /**
   * Private so that only bind, which has already found every view, can create an instance.
   */
  private DirectCommentBoxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText commentET,
      @NonNull ComposeView commentsSuggestion,
      @NonNull ImageView gallery,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView sendButton) {
    this.rootView = rootView;
    this.commentET = commentET;
    this.commentsSuggestion = commentsSuggestion;
    this.gallery = gallery;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectCommentBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectCommentBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, is used only for layout params here. The root is added below only when
    // attachToParent is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.direct_comment_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectCommentBoxLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order commentET, commentsSuggestion, gallery, progressBar, sendButton. If
    // both gallery and sendButton are absent, only gallery is reported, because the block exits at
    // the first miss.
    missingId: {
      id = R.id.commentET;
      EditText commentET = ViewBindings.findChildViewById(rootView, id);
      if (commentET == null) {
        break missingId;
      }

      id = R.id.commentsSuggestion;
      ComposeView commentsSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (commentsSuggestion == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a ConstraintLayout throws ClassCastException even
      // when all five children were found.
      return new DirectCommentBoxLayoutBinding((ConstraintLayout) rootView, commentET, commentsSuggestion, gallery, progressBar, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
