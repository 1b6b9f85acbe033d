/*
 * Holds a ConstraintLayout root together with an overlay View, a WebView and a ShimmerFrameLayout
 * as public final fields; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewSemiBold;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerWebBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ShimmerFrameLayout webViewShimmerLayout;

  /**
   * All arguments come from the caller; nothing is looked up or null-checked here, so the caller
   * decides which views the binding holds.
   */
  public ShimmerWebBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeButton,
      @NonNull View overlayView, @NonNull Group contentGroup, @NonNull ZeroTextViewSemiBold titleText,
      @NonNull WebView webView, @NonNull ShimmerFrameLayout webViewShimmerLayout) {
    this.rootLayout = rootLayout;
    this.overlayView = overlayView;
    this.webView = webView;
    this.webViewShimmerLayout = webViewShimmerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootLayout;
  }

}
