/*
 * Plain view binding pairing a LinearLayout root with one TextView; getRoot returns the layout,
 * and the caller supplies both views, as the class has no inflate or bind factory.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView infoText;

  public LinearTextBinding(@NonNull final LinearLayout rootLayout,
      @NonNull final TextView infoText) {
    this.rootLayout = rootLayout;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
