package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.GenericErrorView;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * getRoot returns rootView. The list, the error view, both progress bars and the swipe container
 * are all exposed together.
 */
public final class ErrorFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final GlobalRecyclerView feedList;

  @NonNull
  public final ProgressBar footerLoading;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Thirteen positional arguments. Four TextViews, two ProgressBars and two ConstraintLayouts
   * share types, so swapped arguments compile but bind the wrong views. feedList comes last.
   */
  public ErrorFeedBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull GenericErrorView errorView, @NonNull ProgressBar footerLoading,
      @NonNull TextView emptyTitle, @NonNull TextView emptySubtitle,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView subtitleText,
      @NonNull TextView headerText, @NonNull ImageView icon, @NonNull ProgressBar loadingBar,
      @NonNull ConstraintLayout toolbarLayout, @NonNull GlobalRecyclerView feedList) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.errorView = errorView;
    this.feedList = feedList;
    this.footerLoading = footerLoading;
    this.emptyTitle = emptyTitle;
    this.icon = icon;
    this.loadingBar = loadingBar;
    this.subtitleText = subtitleText;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
