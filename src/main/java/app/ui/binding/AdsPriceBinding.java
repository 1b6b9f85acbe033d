/*
 * Abstract data-binding base for a price and promotion layout; its constructor hands only the
 * component, root and field count to ViewDataBinding and keeps none of the five views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AdsPriceBinding extends ViewDataBinding {
  public AdsPriceBinding(final Object component, final View root, final int localFieldCount,
      final TextView actualPrice, final LinearLayout adsLayout, final TextView benefits,
      final TextView offerPrice, final TextView promotionLevel) {
    super(component, root, localFieldCount);
  }
}
