package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * View binding whose getRoot returns the same ConstraintLayout it was built with, typed as View.
 */
public final class FeedRecyclerBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GlobalRecyclerView recyclerView;

  /**
   * Only the root and the recycler view are kept as final fields, though all four arguments are
   * marked non-null.
   */
  public FeedRecyclerBinding3(@NonNull ConstraintLayout rootView,
      @NonNull GlobalRecyclerView recyclerView, @NonNull ImageView logoImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
