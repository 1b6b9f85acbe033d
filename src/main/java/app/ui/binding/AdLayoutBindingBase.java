/*
 * Abstract data-binding base for the ad layout. The subclass resolves the views and passes them
 * in, and the constructor forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.ads.CustomNativeAdView;
import com.android.zero.common.ads.fb.CustomFbNativeAd;
import com.android.zero.common.views.ZeroTextViewSemiBold;

public abstract class AdLayoutBindingBase extends ViewDataBinding {
  public AdLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button backShuruAdButton, ImageView backShuruAdImage, RelativeLayout backShuruAdRL,
      ConstraintLayout rootLayout, ImageView crossIcon, LinearLayout customNative,
      CustomFbNativeAd fbNativeAd, CustomNativeAdView nativeAd, Button negativeCta,
      Button positiveCta, TextView textTv, ZeroTextViewSemiBold title) {
    super(_bindingComponent, _root, _localFieldCount);
    // rootLayout is the only view kept as a field; AdLayoutBinding reads it right after this
    // constructor returns to clear the root's tag.
    this.rootLayout = rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;
}
