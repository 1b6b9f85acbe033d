package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a plain View holding a LinearLayout.
 */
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
    // Returned exactly as passed to the constructor.
    return rootView;
  }

}
