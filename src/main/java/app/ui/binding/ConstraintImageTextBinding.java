/*
 * Wraps a view tree whose ConstraintLayout root contains an inner ConstraintLayout, a user image
 * and a text view for initials. bind finds the three children by ID in that order and builds the
 * binding. If a child is missing, it throws with the first ID it could not find. getRoot returns
 * the outer layout.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageTextBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final ConstraintLayout clContainer;
    
    @NonNull
    public final ImageView userImage;
    
    @NonNull
    public final TextView userInitials;

    /**
     * rootLayout and clContainer share a type, so swapped arguments still compile. getRoot would
     * then return the inner layout.
     */
    public ConstraintImageTextBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout clContainer,
        @NonNull ImageView userImage,
        @NonNull TextView userInitials
    ) {
        this.rootLayout = rootLayout;
        this.clContainer = clContainer;
        this.userImage = userImage;
        this.userInitials = userInitials;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static ConstraintImageTextBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the message after the block names the missing view.
    int id;
    missingId: {
      id = R.id.clContainer;
      // findChildViewById searches the views below rootView, so this inner layout is a separate
      // view from the root even though both are ConstraintLayout.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userInitials;
      TextView userInitials = ViewBindings.findChildViewById(rootView, id);
      if (userInitials == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ConstraintImageTextBinding((ConstraintLayout) rootView, clContainer, userImage, userInitials);
    }
    // Reached only after a break; id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
