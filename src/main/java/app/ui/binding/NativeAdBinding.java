package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.ads.CustomNativeAdView;
import com.android.zero.common.ads.ShuruAdView;
import com.android.zero.common.ads.fb.CustomFbNativeAd;

/**
 * Holds the three native ad views that share one ConstraintLayout root. All three must be
 * non-null.
 */
public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomNativeAdView nativeAdView;

  @NonNull
  public final CustomFbNativeAd fbNativeAd;

  @NonNull
  public final ShuruAdView shuruAdView;

  public NativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNativeAdView nativeAdView, @NonNull CustomFbNativeAd fbNativeAd,
      @NonNull ShuruAdView shuruAdView) {
    this.rootLayout = rootView;
    this.nativeAdView = nativeAdView;
    this.fbNativeAd = fbNativeAd;
    this.shuruAdView = shuruAdView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the ConstraintLayout passed as rootView, not one of the ad views.
    return rootLayout;
  }
}
