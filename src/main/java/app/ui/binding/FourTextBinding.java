/*
 * Abstract data-binding base for a layout of four ZeroTextViews; its constructor passes only the
 * component, root and field count on and stores none of the texts.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;

public abstract class FourTextBinding extends ViewDataBinding {
  public FourTextBinding(final Object component, final View root, final int localFieldCount,
      final ZeroTextView firstText, final ZeroTextView secondText, final ZeroTextView thirdText,
      final ZeroTextView fourthText) {
    super(component, root, localFieldCount);
  }
}
