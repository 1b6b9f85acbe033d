package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * View binding for a feed list: a refresh layout, a recycler, header texts, emptyText and a
 * footer.
 */
public final class FeedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GlobalRecyclerView feedRecycler;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout footerLayout;

  public FeedListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull GlobalRecyclerView feedRecycler,
      @NonNull RelativeLayout spacerLayout, @NonNull TextView subtitleText,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyText,
      @NonNull LinearLayout footerLayout) {
    // spacerLayout is accepted to fill the signature but is not kept as a field.
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.feedRecycler = feedRecycler;
    this.subtitleText = subtitleText;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the ConstraintLayout that was passed in as rootView.
    return rootLayout;
  }
}
