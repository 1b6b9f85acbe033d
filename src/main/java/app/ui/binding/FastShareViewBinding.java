/*
 * Binds the fast_share_view layout by adding its views into a caller's parent and exposing the two
 * ImageViews and the TextView found there. inflate attaches the layout's content into parent and
 * then binds parent itself as the root, so the binding's root is a container that already existed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/fast_share_view.xml, in the form the view-binding compiler generates. */
public final class FastShareViewBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a specific layout type, because the root is whatever parent
   * the caller passed to inflate, or whatever view was given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ImageView whatsappIcon;

  private FastShareViewBinding(@NonNull View rootView,
      @NonNull ImageView shareIcon,
      @NonNull TextView shareText,
      @NonNull ImageView whatsappIcon) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
    this.whatsappIcon = whatsappIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FastShareViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", because the content would have
    // nowhere to go and bind would have no tree to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fast_share_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FastShareViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.whatsappIcon;
      ImageView whatsappIcon = ViewBindings.findChildViewById(rootView, id);
      if (whatsappIcon == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any ViewGroup that contains
      // the three ids can be bound.
      return new FastShareViewBinding(rootView, shareIcon, shareText, whatsappIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
