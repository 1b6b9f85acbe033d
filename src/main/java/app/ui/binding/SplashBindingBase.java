/*
 * Abstract ViewDataBinding base whose constructor receives the splash views in a fixed order and
 * forwards the component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewSemiBold;

public abstract class SplashBindingBase extends ViewDataBinding {

  public SplashBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , ZeroTextViewSemiBold appName, ZeroTextViewSemiBold footer,
    ImageView ivLogo, ZeroTextViewBold locationSplash
    ) {
    // SplashBinding passes 0 for the local field count, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount
    );
  }
}
