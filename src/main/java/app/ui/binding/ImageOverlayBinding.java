/*
 * Gives typed access to an image, a text label and a second FrameLayout, held with a FrameLayout
 * root. The constructor only stores the four views, and getRoot returns rootFrame, which is the
 * view a caller adds to its parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout badgeFrame;

  public ImageOverlayBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView image,
      @NonNull TextView label, @NonNull FrameLayout badgeFrame) {
    this.rootFrame = rootFrame;
    this.image = image;
    this.label = label;
    this.badgeFrame = badgeFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
