/*
 * Holds a LinearLayout root with an image and a text view, stored as given. getRoot returns the
 * LinearLayout, and there is no inflate or bind method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView likeText;

  public HeaderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView likeImage,
      @NonNull TextView likeText) {
    this.rootView = rootView;
    this.likeImage = likeImage;
    this.likeText = likeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
