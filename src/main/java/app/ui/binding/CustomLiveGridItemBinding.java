/*
 * Holds typed references to the five views of the custom_live_grid_item layout so callers need no
 * lookups of their own. inflate adds the layout's views straight into a caller-supplied parent and
 * then hands that parent to bind, so the parent itself becomes the root. bind walks the expected
 * ids in a fixed order and either builds the binding or throws, naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/** View binding for res/layout/custom_live_grid_item.xml, in the form the view-binding compiler generates. */
public final class CustomLiveGridItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; after inflate this is the parent that was passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView customViewLiveGridItem;

  @NonNull
  public final FrameLayout liveSurface;

  @NonNull
  public final ImageView micStatus;

  @NonNull
  public final ZeroTextViewBold name;

  @NonNull
  public final StoryUserImageView userImage;

  /**
   * Stores the given views without checking them; bind is the path that guarantees each one was
   * found under rootView.
   */
  public CustomLiveGridItemBinding(@NonNull View rootView,
      @NonNull CardView customViewLiveGridItem,
      @NonNull FrameLayout liveSurface,
      @NonNull ImageView micStatus,
      @NonNull ZeroTextViewBold name,
      @NonNull StoryUserImageView userImage) {
    this.rootView = rootView;
    this.customViewLiveGridItem = customViewLiveGridItem;
    this.liveSurface = liveSurface;
    this.micStatus = micStatus;
    this.name = name;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLiveGridItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails at once with the message "parent", because the two-argument inflate
    // would then attach nothing and bind would have no tree to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the layout's children inside
    // parent, so its return value is not needed here.
    inflater.inflate(R.layout.custom_live_grid_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomLiveGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the id that was missing.
    // If micStatus and name are both absent, only micStatus is reported because it is checked
    // first.
    missingId: {
      id = R.id.customViewLiveGridItem;
      CardView customViewLiveGridItem = ViewBindings.findChildViewById(rootView, id);
      if (customViewLiveGridItem == null) {
        break missingId;
      }

      id = R.id.live_surface;
      FrameLayout liveSurface = ViewBindings.findChildViewById(rootView, id);
      if (liveSurface == null) {
        break missingId;
      }

      id = R.id.micStatus;
      ImageView micStatus = ViewBindings.findChildViewById(rootView, id);
      if (micStatus == null) {
        break missingId;
      }

      id = R.id.name;
      ZeroTextViewBold name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_image;
      StoryUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new CustomLiveGridItemBinding(rootView, customViewLiveGridItem, liveSurface, micStatus, name, userImage);
    }
    // getResourceName turns the integer id into its full package:type/name form, so the message
    // names the missing view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
