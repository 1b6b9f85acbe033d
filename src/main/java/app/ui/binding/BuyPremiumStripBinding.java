/*
 * Binds the buyButton and remainingPost text views of the premium strip, whose root is a
 * LinearLayout. inflate creates the strip, optionally attaches it to a parent, and passes the root
 * to bind. bind fails with an exception naming the id if either view is absent.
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

/** View binding for res/layout/buy_premium_strip.xml, in the form the view-binding compiler generates. */
public final class BuyPremiumStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView remainingPost;

  public BuyPremiumStripBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyButton,
      @NonNull TextView remainingPost) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.remainingPost = remainingPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyPremiumStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyPremiumStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.buy_premium_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyPremiumStripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are read as buy_button and remaining_post, so the layout's snake-case ids map to
      // the camel-case fields. The first id found missing is the one reported in the exception.
      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.remaining_post;
      TextView remainingPost = ViewBindings.findChildViewById(rootView, id);
      if (remainingPost == null) {
        break missingId;
      }

      return new BuyPremiumStripBinding((LinearLayout) rootView, buyButton, remainingPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
