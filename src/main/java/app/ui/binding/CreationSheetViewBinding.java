/*
 * Binds a creation sheet whose root must be a LinearLayout holding a FrameLayout card and two
 * TextViews. Both inflate overloads inflate creation_sheet_view and pass the result to bind. bind
 * resolves the three ids in order and throws NullPointerException naming the first missing one.
 * The public constructor also accepts any four views directly, with no checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;

/**
 * View binding for the creation sheet (layout creation_sheet_view): a create-post card with its
 * button, and a "view more posts" link.
 */
public final class CreationSheetViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout createPostCV;

  @NonNull
  public final TextView createPostCTA;

  @NonNull
  public final TextView viewMorePosts;

  public CreationSheetViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout createPostCV,
      @NonNull TextView createPostCTA, @NonNull TextView viewMorePosts) {
    this.rootView = rootView;
    this.createPostCV = createPostCV;
    this.createPostCTA = createPostCTA;
    this.viewMorePosts = viewMorePosts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreationSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreationSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for its layout params; the root is added to it separately when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.creation_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreationSheetViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if createPostCV and createPostCTA are found but viewMorePosts is not, id was last
    // set to R.id.viewMorePosts and the message ends in id/viewMorePosts.
    missingId: {
      id = R.id.createPostCV;
      FrameLayout createPostCV = ViewBindings.findChildViewById(rootView, id);
      if (createPostCV == null) {
        break missingId;
      }

      id = R.id.createPostCTA;
      TextView createPostCTA = ViewBindings.findChildViewById(rootView, id);
      if (createPostCTA == null) {
        break missingId;
      }

      id = R.id.viewMorePosts;
      TextView viewMorePosts = ViewBindings.findChildViewById(rootView, id);
      if (viewMorePosts == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CreationSheetViewBinding((LinearLayout) rootView, createPostCV, createPostCTA,
          viewMorePosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
