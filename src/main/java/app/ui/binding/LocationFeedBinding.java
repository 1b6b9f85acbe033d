/*
 * Holds the views of a feed screen with a location picker, header icons and texts, a refreshable
 * list, loading bars and error and empty views, all as final fields. bind resolves sixteen ids
 * under an inflated root in the same order as the constructor's parameters. It stops at the first
 * absent id and throws a NullPointerException that names it; otherwise it passes every view plus
 * the cast root to the constructor. The root ConstraintLayout is stored twice, as rootView and
 * rootLayout, and getRoot returns rootView.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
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

public final class LocationFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChangeLocationView locationView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View emptyView;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final GlobalRecyclerView feedList;

  /**
   * Sixth constructor argument. loadingBar, also a ProgressBar, is the fifteenth, so only position
   * keeps them apart.
   */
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
   * Refers to the same object as rootView, because the constructor assigns both from its first
   * argument.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Seventeen positional arguments. Four ImageViews, four TextViews and two ProgressBars share
   * types, so the compiler cannot catch a swap among them; bind passes them in the order it looks
   * them up.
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
    this.rootLayout = rootView;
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

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static LocationFeedBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Each missing view breaks out to the throw below, and the checks after it never run.
    missingId: {
      id = R.id.locationView;
      // findChildViewById searches beneath rootView. The root view itself is not a candidate.
      ChangeLocationView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Typed as a plain View, so a view of any class carrying this id passes the check.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.footerLoading;
      ProgressBar footerLoading = ViewBindings.findChildViewById(rootView, id);
      if (footerLoading == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // headerText and hintText are required and checked in turn even though no field keeps them;
      // either one missing makes bind throw.
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.feedList;
      GlobalRecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout, even though
      // all sixteen children were found.
      return new LocationFeedBinding((ConstraintLayout) rootView, locationView, closeButton, emptyView, errorView, footerLoading, leftIcon, subtitleText, headerText, swipeRefresh, titleText, hintText, refreshIcon, rightIcon, loadingBar, toolbarLayout, feedList);
    }
    // Converts the id left by the failed step into its resource name for the message. For example,
    // a missing swipeRefresh is reported by name, and titleText and the ids after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
