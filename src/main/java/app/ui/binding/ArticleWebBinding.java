/*
 * Keeps typed references to an image, a bold title, a RelativeLayout container and a WebView, all
 * held with a ConstraintLayout root. Instances only store what the constructor receives, and no
 * view is inflated or searched for here.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewBold;

public final class ArticleWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ZeroTextViewBold titleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final WebView webView;

  public ArticleWebBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
      @NonNull ZeroTextViewBold titleText, @NonNull RelativeLayout contentLayout,
      @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Callers should add this ConstraintLayout to a parent, not the WebView or the other stored
    // views.
    return rootLayout;
  }
}
