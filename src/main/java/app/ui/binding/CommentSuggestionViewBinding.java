/*
 * Binds the comment_suggestion_view layout, whose contents are inflated straight into a caller's
 * parent. inflate adds them under parent and then binds the parent itself, so getRoot returns that
 * parent rather than a separate root view. bind requires a RecyclerView with
 * R.id.commentSuggestions somewhere below its argument.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/comment_suggestion_view.xml, in the form the view-binding compiler generates. */
public final class CommentSuggestionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView commentSuggestions;

  private CommentSuggestionViewBinding(@NonNull View rootView,
      @NonNull RecyclerView commentSuggestions) {
    this.rootView = rootView;
    this.commentSuggestions = commentSuggestions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSuggestionViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this two-argument form attaches the inflated views to parent, which is
    // why bind receives parent rather than the return value.
    inflater.inflate(R.layout.comment_suggestion_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentSuggestionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentSuggestions;
      RecyclerView commentSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (commentSuggestions == null) {
        break missingId;
      }

      return new CommentSuggestionViewBinding(rootView, commentSuggestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
