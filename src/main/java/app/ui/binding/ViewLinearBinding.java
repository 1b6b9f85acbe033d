/*
 * Wraps any root view that has a required LinearLayout child found by id; getRoot returns the root
 * unchanged. bind either builds the binding or throws a NullPointerException whose message carries
 * the resource name of the id it could not find.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewLinearBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout contentLayout;

  public ViewLinearBinding(@NonNull View rootView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static ViewLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is never cast, so any View type is accepted as root; only the contentLayout
      // lookup can fail.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ViewLinearBinding(rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
