/*
 * Wraps one comment_card_item view tree in typed references. inflate builds the tree, bind finds
 * the ComposeView by id and casts the root to ConstraintLayout, and the constructor stores both in
 * final public fields. Both inflate overloads end in bind, so a layout without R.id.composeView
 * fails with NullPointerException when the binding is created, not later during use.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as the compose root binding: a ConstraintLayout root holding one ComposeView, both
 * set once.
 */
public final class CommentCardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout; 
    @NonNull
    public final ComposeView composeView; 
    public CommentCardItemBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final ComposeView composeView) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Callers attach this ConstraintLayout, not the ComposeView.
        return rootLayout;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static CommentCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching is done
    // separately below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.comment_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentCardItemBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so when the block is left early it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CommentCardItemBinding((ConstraintLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
