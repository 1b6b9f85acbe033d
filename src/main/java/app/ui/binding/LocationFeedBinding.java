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
import com.android.zero.feed.presentation.views.ChangeLocationView;

/**
 * Keeps references to every view of the screen, including both progress bars and the swipe
 * container. getRoot returns rootView.
 */
public final class LocationFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChangeLocationView locationView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as plain View, so any view type in the layout fits here.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final GlobalRecyclerView feedList;

  @NonNull
  public final ProgressBar footerLoading;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  /**
   * Seventeen positional arguments, ordered differently from the fields. Four TextViews, four
   * ImageViews and two ProgressBars share types, so a swapped pair compiles unnoticed.
   * footerLoading comes sixth and loadingBar fifteenth.
   */
  public LocationFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChangeLocationView locationView, @NonNull ImageView closeButton,
      @NonNull View emptyView, @NonNull GenericErrorView errorView,
      @NonNull ProgressBar footerLoading, @NonNull ImageView leftIcon,
      @NonNull TextView subtitleText, @NonNull TextView headerText,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleText,
      @NonNull TextView hintText, @NonNull ImageView refreshIcon, @NonNull ImageView rightIcon,
      @NonNull ProgressBar loadingBar, @NonNull ConstraintLayout toolbarLayout,
      @NonNull GlobalRecyclerView feedList) {
    this.rootView = rootView;
    this.locationView = locationView;
    this.closeButton = closeButton;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.feedList = feedList;
    this.footerLoading = footerLoading;
    this.loadingBar = loadingBar;
    this.leftIcon = leftIcon;
    this.refreshIcon = refreshIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
