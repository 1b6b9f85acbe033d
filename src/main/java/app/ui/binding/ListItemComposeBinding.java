/*
 * Binds a list-item layout with an image, a ComposeView and a text view under a ConstraintLayout.
 * bind checks four ids in order, including itemContainer, and throws naming the first one that is
 * missing. The constructor stores the views and keeps the root under two field names.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemComposeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView textView;

  /**
   * The same object as rootView; both are set from the constructor's rootView argument.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public ListItemComposeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ComposeView composeView, @NonNull TextView textView,
      @NonNull LinearLayout itemContainer) {
    // Assigned before rootView, but both fields end up referencing one instance.
    this.rootLayout = rootView;
    this.rootView = rootView;
    this.imageView = imageView;
    this.composeView = composeView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static ListItemComposeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return, so id still holds the lookup that failed, for example
    // R.id.textView when only the text view is absent.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The itemContainer lookup runs last, so its absence is reported only when the other three
      // views were found.
      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ListItemComposeBinding((ConstraintLayout) rootView, imageView, composeView, textView, itemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
