package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.GenericErrorView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * View binding for a list screen: a swipe-to-refresh list with a progress bar, an error view and
 * an included login binding.
 */
public final class FeedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LoginCtaBinding createAccountView;

  @NonNull
  public final GenericErrorView genericError;

  @NonNull
  public final GlobalRecyclerView notificationRecycleView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * Views are positional, and several share a base type. Keep argument order in step with the
   * caller, or views end up in the wrong fields.
   */
  public FeedListBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ImageView backButton, @NonNull final LoginCtaBinding createAccountView,
      @NonNull final GenericErrorView genericError, @NonNull final GlobalRecyclerView notificationRecycleView,
      @NonNull final ProgressBar progressBar, @NonNull final SwipeRefreshLayout pullToRefresh,
      @NonNull final RelativeLayout relativeLayout,
      @NonNull final ZeroTextViewBold zeroTextViewBold) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.createAccountView = createAccountView;
    this.genericError = genericError;
    this.notificationRecycleView = notificationRecycleView;
    this.progressBar = progressBar;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the ConstraintLayout passed first to the constructor.
    return rootLayout;
  }
}
