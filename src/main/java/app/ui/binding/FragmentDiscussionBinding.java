/*
 * Binds the discussion screen layout. inflate creates the tree and passes its root to bind, which
 * requires a ComposeView header and a FrameLayout list container below the root, and throws with
 * the id if either is absent. The constructor is private, so bind is the only way to get an
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/fragment_discussion.xml, in the form the view-binding compiler generates. */
public final class FragmentDiscussionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeViewHeader;

  @NonNull
  public final FrameLayout listFeedFragment;

  private FragmentDiscussionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeViewHeader,
      @NonNull FrameLayout listFeedFragment) {
    this.rootView = rootView;
    this.composeViewHeader = composeViewHeader;
    this.listFeedFragment = listFeedFragment;
  }

  /**
   * The return type narrows View to ConstraintLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false defers attaching so the explicit addView can run, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionBinding bind(@NonNull View rootView) {
    int id;
    // The header is looked up first; the first null breaks out with id left at that view's id,
    // which the error message then names.
    missingId: {
      id = R.id.composeViewHeader;
      ComposeView composeViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeViewHeader == null) {
        break missingId;
      }

      id = R.id.listFeedFragment;
      FrameLayout listFeedFragment = ViewBindings.findChildViewById(rootView, id);
      if (listFeedFragment == null) {
        break missingId;
      }

      return new FragmentDiscussionBinding((ConstraintLayout) rootView, composeViewHeader, listFeedFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
