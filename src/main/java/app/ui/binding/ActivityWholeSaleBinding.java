/*
 * Binds the wholesale screen, a ConstraintLayout holding a GenericErrorView and a WebView. inflate
 * builds the layout and hands it to bind, which finds both views by id and stores them in final
 * fields. If a view is missing, bind throws a NullPointerException naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.common.views.GenericErrorView;

/** View binding for res/layout/activity_whole_sale.xml, in the form the view-binding compiler generates. */
public final class ActivityWholeSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericErrorView genericError;

  @NonNull
  public final WebView webView;

  private ActivityWholeSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericErrorView genericError,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.genericError = genericError;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWholeSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWholeSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false and attaching is done by addView below, so parent only
    // supplies layout params unless attaching is asked for. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_whole_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWholeSaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // genericError is checked first, so a layout missing both views is reported by its id, not
      // webView's.
      id = R.id.genericError;
      GenericErrorView genericError = ViewBindings.findChildViewById(rootView, id);
      if (genericError == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWholeSaleBinding((ConstraintLayout) rootView, genericError, webView);
    }
    // getResourceName turns the id kept from the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
