/*
 * Base data binding that keeps only the outer FrameLayout as a field. The constructor also
 * receives the reaction icon, the reaction text and its card container but assigns none of them
 * here, so subclasses reach those only through their own arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;

public abstract class FrameCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;
  public FrameCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView reactionIcon, ZeroTextView reactionText,
      CardView reactionTextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
