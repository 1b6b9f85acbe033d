package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * View binding for a list under a header. The recycler view, bold title and empty text are kept,
 * but the header layout argument is not.
 */
public final class ListWithHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GlobalRecyclerView recyclerView;

  @NonNull
  public final ZeroTextViewBold boldText;

  @NonNull
  public final TextView emptyText;

  /**
   * Arguments are positional, and every one is marked non-null.
   */
  public ListWithHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull GlobalRecyclerView recyclerView,
      @NonNull ZeroTextViewBold boldText, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.boldText = boldText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
