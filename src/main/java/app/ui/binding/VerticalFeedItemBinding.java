/*
 * Binds the vertical_feed_item layout: a header row with a title and a see-all link, plus a
 * LinearLayout that holds the actions. inflate creates the tree and passes its root to bind. bind
 * looks up the four children in order and throws, naming the id, at the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;

/**
 * View binding for the vertical feed widget (layout vertical_feed_item): a header with its title
 * and "see all" link, and the layout the cards are added to.
 */
public final class VerticalFeedItemBinding implements ViewBinding {
  /**
   * Public here, whereas some other bindings in this package keep the root private and expose it
   * only through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnHeader;

  @NonNull
  public final TextView tvHeaderTxt;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final LinearLayout actionsLayout;

  public VerticalFeedItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnHeader,
      @NonNull TextView tvHeaderTxt, @NonNull TextView seeAll,
      @NonNull LinearLayout actionsLayout) {
    this.rootView = rootView;
    this.lnHeader = lnHeader;
    this.tvHeaderTxt = tvHeaderTxt;
    this.seeAll = seeAll;
    this.actionsLayout = actionsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, and addView then attaches only when requested. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.vertical_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalFeedItemBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup; after a failure it is the missing id used in the message.
    int id;
    missingId: {
      // Lookups go in the order lnHeader, tvHeaderTxt, seeAll, actionsLayout, and the first
      // missing one decides the error.
      id = R.id.lnHeader;
      LinearLayout lnHeader = ViewBindings.findChildViewById(rootView, id);
      if (lnHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderTxt;
      TextView tvHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTxt == null) {
        break missingId;
      }

      id = R.id.seeAll;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a view whose root is of another type throws
      // ClassCastException.
      return new VerticalFeedItemBinding((LinearLayout) rootView, lnHeader, tvHeaderTxt, seeAll,
          actionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
