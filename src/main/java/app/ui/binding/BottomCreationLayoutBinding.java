/*
 * Gives typed access to the creationDes and postTips text views and the sendButton image. inflate
 * builds the layout detached, optionally adds it to a parent, and hands the new root to bind. bind
 * looks up each view and wraps the ConstraintLayout root together with them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/bottom_creation_layout.xml, in the form the view-binding compiler generates. */
public final class BottomCreationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creationDes;

  @NonNull
  public final TextView postTips;

  @NonNull
  public final ImageView sendButton;

  private BottomCreationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creationDes,
      @NonNull TextView postTips,
      @NonNull ImageView sendButton) {
    this.rootView = rootView;
    this.creationDes = creationDes;
    this.postTips = postTips;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCreationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, leaving a detached root that
    // the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCreationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent shape the root's LayoutParams without
    // adding the view. Adding happens just below, only when asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.bottom_creation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCreationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.creationDes;
      TextView creationDes = ViewBindings.findChildViewById(rootView, id);
      if (creationDes == null) {
        break missingId;
      }

      id = R.id.postTips;
      TextView postTips = ViewBindings.findChildViewById(rootView, id);
      if (postTips == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. Calling bind on any other root
      // throws ClassCastException, even after all three lookups have succeeded.
      return new BottomCreationLayoutBinding((ConstraintLayout) rootView, creationDes, postTips, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
