/*
 * Abstract data-binding base for a LinearLayout item with an icon and a medium-weight text label.
 * Its constructor forwards the component, root and local field count to ViewDataBinding and stores
 * the three views as public final fields for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextViewMedium;

public abstract class ItemVerticalPickerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final ZeroTextViewMedium categoryText;

  @NonNull
  public final LinearLayout parentLayout;
  public ItemVerticalPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryIcon, ZeroTextViewMedium categoryText, LinearLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIcon = categoryIcon;
    this.categoryText = categoryText;
    this.parentLayout = parentLayout;
  }
}
