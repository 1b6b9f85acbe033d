/*
 * Plain view binding for a web page screen: a ConstraintLayout root with an error view, a progress
 * bar, a SwipeRefreshLayout and a WebView, all exposed as final fields. getRoot returns the
 * ConstraintLayout, and the class has no inflate or bind factory, so the caller must find and pass
 * every view.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.GenericErrorView;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GenericErrorView genericError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final WebView webView;

  public WebViewBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final GenericErrorView genericError, @NonNull final ProgressBar progressBar,
      @NonNull final SwipeRefreshLayout swipeToRefresh, @NonNull final WebView webView) {
    this.rootLayout = rootLayout;
    this.genericError = genericError;
    this.progressBar = progressBar;
    this.swipeToRefresh = swipeToRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
