/*
 * Holds the views of a feed screen: a refreshable list, two progress bars, an error view, header
 * texts and an icon, all as final fields. The object is built either directly or through bind,
 * which finds each child by id under an already inflated root. bind checks the twelve ids one at a
 * time in a fixed order and stops at the first absent one, throwing a NullPointerException that
 * names it. Only when all are found does bind call the constructor, passing the views in the same
 * order it looked them up.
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

public final class ErrorFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final GlobalRecyclerView videoOnlyList;

  @NonNull
  public final ProgressBar horizontalProgressbar;

  @NonNull
  public final TextView popular;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar shortPB;

  @NonNull
  public final TextView recent;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView refreshFeed;

  /**
   * Thirteen positional arguments. Four TextViews, two ProgressBars and two ConstraintLayouts
   * share types, so swapped arguments compile but bind the wrong views. videoOnlyList comes last.
   */
  public ErrorFeedBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull GenericErrorView genericErrorView, @NonNull ProgressBar horizontalProgressbar,
      @NonNull TextView popular, @NonNull TextView emptySubtitle,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull TextView recent,
      @NonNull TextView refreshFeed, @NonNull ImageView icon, @NonNull ProgressBar shortPB,
      @NonNull ConstraintLayout toolbarLayout, @NonNull GlobalRecyclerView videoOnlyList) {
    this.refreshFeed = refreshFeed;
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.genericErrorView = genericErrorView;
    this.videoOnlyList = videoOnlyList;
    this.horizontalProgressbar = horizontalProgressbar;
    this.popular = popular;
    this.icon = icon;
    this.shortPB = shortPB;
    this.recent = recent;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static ErrorFeedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed; each step assigns it before searching.
    int id;
    // Every failed lookup breaks out of this block to the throw below. Only the return at its end
    // leaves the block normally.
    missingId: {
      id = R.id.dividerView;
      // findChildViewById searches the views below rootView, so an id on the root itself would not
      // be matched here.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.horizontalProgressbar;
      ProgressBar horizontalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressbar == null) {
        break missingId;
      }

      id = R.id.popular;
      TextView popular = ViewBindings.findChildViewById(rootView, id);
      if (popular == null) {
        break missingId;
      }

      // Required like the rest even though no field keeps it. If it is absent, bind fails here
      // before pullToRefresh and the later ids are searched.
      id = R.id.emptySubtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recent;
      TextView recent = ViewBindings.findChildViewById(rootView, id);
      if (recent == null) {
        break missingId;
      }

      id = R.id.refreshFeed;
      TextView refreshFeed = ViewBindings.findChildViewById(rootView, id);
      if (refreshFeed == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shortPB;
      ProgressBar shortPB = ViewBindings.findChildViewById(rootView, id);
      if (shortPB == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.videoOnlyList;
      GlobalRecyclerView videoOnlyList = ViewBindings.findChildViewById(rootView, id);
      if (videoOnlyList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout,
      // even when every child was found.
      return new ErrorFeedBinding((ConstraintLayout) rootView, dividerView, genericErrorView, horizontalProgressbar, popular, emptySubtitle, pullToRefresh, recent, refreshFeed, icon, shortPB, toolbarLayout, videoOnlyList);
    }
    // getResourceName turns the numeric id left by the failed step into its resource name. For
    // example, a missing emptySubtitle is reported by name, not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
