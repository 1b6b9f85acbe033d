/*
 * Binds a layout whose ConstraintLayout root holds a TextView and a SingleMediaView. Both
 * inflate() overloads create the layout and pass its root to bind(), the only caller of the
 * private constructor, so every binding has both views found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.creation.ui.SingleMediaView;

/** View binding for res/layout/short_page_viewpager_item.xml, in the form the view-binding compiler generates. */
public final class ShortPageViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentIndex;

  @NonNull
  public final SingleMediaView mediaView;

  private ShortPageViewpagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentIndex,
      @NonNull SingleMediaView mediaView) {
    this.rootView = rootView;
    this.currentIndex = currentIndex;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortPageViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not turned into layout parameters and
    // the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortPageViewpagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view by hand; with attachToParent true and parent null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.short_page_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortPageViewpagerItemBinding bind(@NonNull View rootView) {
    int id;
    // currentIndex is looked up before mediaView; if both are missing, id stays at
    // R.id.currentIndex and only that id is named in the exception.
    missingId: {
      id = R.id.currentIndex;
      TextView currentIndex = ViewBindings.findChildViewById(rootView, id);
      if (currentIndex == null) {
        break missingId;
      }

      id = R.id.mediaView;
      SingleMediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ShortPageViewpagerItemBinding((ConstraintLayout) rootView, currentIndex, mediaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
