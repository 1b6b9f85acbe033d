package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for an item with title, subtitle, footer and icon.
 */
public final class RelativeItemBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView footerText;

  /**
   * All four TextView and layout pairs share types, so the argument order alone decides which view
   * lands in which field.
   */
  public RelativeItemBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout itemLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconImage,
      @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is rootLayout, not itemLayout.
    return this.rootLayout;
  }

}
