/*
 * Binds a RelativeLayout row that contains an inner RelativeLayout with a logo image and title,
 * description and know-more text views. bind looks up the five children by id one at a time and
 * stops at the first one that is absent. Otherwise it builds the binding with the root cast to
 * RelativeLayout, and getRoot returns that outer layout.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeItemBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rootShuru;

  @NonNull
  public final TextView shuruBaatDes;

  @NonNull
  public final TextView shuruBaatKnowMore;

  @NonNull
  public final ImageView shuruBaatLogo;

  @NonNull
  public final TextView shuruBaatTitle;

  public RelativeItemBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rootShuru,
      @NonNull TextView shuruBaatDes, @NonNull TextView shuruBaatKnowMore, @NonNull ImageView shuruBaatLogo,
      @NonNull TextView shuruBaatTitle) {
    this.rootLayout = rootLayout;
    this.rootShuru = rootShuru;
    this.shuruBaatDes = shuruBaatDes;
    this.shuruBaatKnowMore = shuruBaatKnowMore;
    this.shuruBaatLogo = shuruBaatLogo;
    this.shuruBaatTitle = shuruBaatTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is rootLayout, not rootShuru.
    return this.rootLayout;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static RelativeItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.rootShuru;
      RelativeLayout rootShuru = ViewBindings.findChildViewById(rootView, id);
      if (rootShuru == null) {
        break missingId;
      }

      id = R.id.shuruBaatDes;
      TextView shuruBaatDes = ViewBindings.findChildViewById(rootView, id);
      if (shuruBaatDes == null) {
        break missingId;
      }

      id = R.id.shuruBaatKnowMore;
      TextView shuruBaatKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (shuruBaatKnowMore == null) {
        break missingId;
      }

      id = R.id.shuruBaatLogo;
      ImageView shuruBaatLogo = ViewBindings.findChildViewById(rootView, id);
      if (shuruBaatLogo == null) {
        break missingId;
      }

      id = R.id.shuruBaatTitle;
      TextView shuruBaatTitle = ViewBindings.findChildViewById(rootView, id);
      if (shuruBaatTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; any other root type fails here
      // with ClassCastException, after all five lookups have succeeded.
      return new RelativeItemBinding((RelativeLayout) rootView, rootShuru, shuruBaatDes, shuruBaatKnowMore, shuruBaatLogo, shuruBaatTitle);
    }
    // For example, if shuruBaatKnowMore is absent, id still holds R.id.shuruBaatKnowMore here, and
    // the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
