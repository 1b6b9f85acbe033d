/*
 * Holds a ConstraintLayout root and three ad views of different types. An instance is built either
 * from views the caller already has or through bind, which looks up each view by id under a given
 * root. bind stops at the first id it cannot find and reports that id by resource name.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.ads.CustomNativeAdView;
import com.android.zero.common.ads.ShuruAdView;
import com.android.zero.common.ads.fb.CustomFbNativeAd;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomNativeAdView feedNativeAdmobAd;

  @NonNull
  public final CustomFbNativeAd feedNativeFBAd;

  @NonNull
  public final ShuruAdView shuruNativeAd;

  public NativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNativeAdView feedNativeAdmobAd, @NonNull CustomFbNativeAd feedNativeFBAd,
      @NonNull ShuruAdView shuruNativeAd) {
    this.rootLayout = rootView;
    this.feedNativeAdmobAd = feedNativeAdmobAd;
    this.feedNativeFBAd = feedNativeFBAd;
    this.shuruNativeAd = shuruNativeAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path below, while id keeps the
    // last id tried so the message names that view. Example: if feedNativeAdmobAd is found but
    // feedNativeFBAd is not, id holds R.id.feedNativeFBAd and shuruNativeAd is never looked up.
    missingId: {
      id = R.id.feedNativeAdmobAd;
      CustomNativeAdView feedNativeAdmobAd = ViewBindings.findChildViewById(rootView, id);
      if (feedNativeAdmobAd == null) {
        break missingId;
      }

      id = R.id.feedNativeFBAd;
      CustomFbNativeAd feedNativeFBAd = ViewBindings.findChildViewById(rootView, id);
      if (feedNativeFBAd == null) {
        break missingId;
      }

      id = R.id.shuruNativeAd;
      ShuruAdView shuruNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (shuruNativeAd == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all three
      // children were found.
      return new NativeAdBinding((ConstraintLayout) rootView, feedNativeAdmobAd, feedNativeFBAd, shuruNativeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
