/*
 * Binds a layout whose only required child is a ComposeView. inflate builds the view tree, finds
 * mainView below the root and wraps both, throwing when mainView is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;

public final class BuyPlanFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView mainView;

  public BuyPlanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView mainView) {
    this.rootView = rootView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyPlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's XML layout parameters are not applied
    // until a caller adds it to a parent.
    View root = inflater.inflate(R.layout.buy_plan_fragment, null, false);
    // Only children of root are searched, so root itself is never returned.
    ComposeView mainView = ViewBindings.findChildViewById(root, R.id.mainView);
    if (mainView == null) {
      String missingId = root.getResources().getResourceName(R.id.mainView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new BuyPlanFragmentBinding((ConstraintLayout) root, mainView);
  }
}
