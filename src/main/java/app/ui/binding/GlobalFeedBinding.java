package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.GenericErrorView;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * View binding for the global feed: a ConstraintLayout root holding a ComposeView, a
 * GenericErrorView, a FrameLayout parent and a GlobalRecyclerView. getRoot returns the
 * ConstraintLayout.
 */
public final class GlobalFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final GenericErrorView composeErrorView;

  @NonNull
  public final FrameLayout mainParent;

  @NonNull
  public final GlobalRecyclerView recyclerView;

  public GlobalFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull GenericErrorView composeErrorView, @NonNull FrameLayout mainParent,
      @NonNull GlobalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.composeErrorView = composeErrorView;
    this.mainParent = mainParent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
