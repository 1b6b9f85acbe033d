/*
 * Holds the views of one of two feed-list layouts and builds the first one from an inflated tree.
 * inflate inflates feed_list without attaching it, optionally adds it to parent, then calls bind.
 * bind looks up eight required children in order and wraps the included login view in
 * LoginCtaBinding. It then either constructs the binding or throws a NullPointerException naming
 * the first id not found. Fields belonging to the other layout read as null, so check which layout
 * an instance came from before using them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;

import com.android.zero.common.views.GenericErrorView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * View binding for a list screen: a swipe-to-refresh list with a progress bar, an error view and
 * an included login binding (feed_list, made by bind). The second constructor takes the views of
 * another feed-list layout: a refresh layout, a recycler, header texts, emptyText and a footer.
 * Either constructor leaves the other layout's fields null.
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

  /**
   * Constructor used by bind; relativeLayout and zeroTextViewBold are checked for but not kept,
   * and the second layout's fields stay null.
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
    this.iconImage = null;
    this.titleText = null;
    this.feedRecycler = null;
    this.subtitleText = null;
    this.refreshLayout = null;
    this.emptyText = null;
    this.footerLayout = null;
  }

  /**
   * Constructor for the second layout; spacerLayout is accepted but not stored, and the first
   * layout's six fields are null.
   */
  public FeedListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull GlobalRecyclerView feedRecycler,
      @NonNull RelativeLayout spacerLayout, @NonNull TextView subtitleText,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyText,
      @NonNull LinearLayout footerLayout) {
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.feedRecycler = feedRecycler;
    this.subtitleText = subtitleText;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
    this.backButton = null;
    this.createAccountView = null;
    this.genericError = null;
    this.notificationRecycleView = null;
    this.progressBar = null;
    this.pullToRefresh = null;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind casts to
    // ConstraintLayout; parent still supplies layout params.
    View root = inflater.inflate(R.layout.feed_list, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can name whichever view was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block; only a complete set reaches the return
    // inside it.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.createAccountView;
      View createAccountView = ViewBindings.findChildViewById(rootView, id);
      if (createAccountView == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before the remaining lookups; if a later
      // view is missing, that binding is discarded.
      LoginCtaBinding createAccountViewBinding = LoginCtaBinding.bind(createAccountView);

      id = R.id.genericError;
      GenericErrorView genericError = ViewBindings.findChildViewById(rootView, id);
      if (genericError == null) {
        break missingId;
      }

      id = R.id.notificationRecycleView;
      GlobalRecyclerView notificationRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecycleView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.zeroTextViewBold;
      ZeroTextViewBold zeroTextViewBold = ViewBindings.findChildViewById(rootView, id);
      if (zeroTextViewBold == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new FeedListBinding((ConstraintLayout) rootView, backButton, createAccountViewBinding,
          genericError, notificationRecycleView, progressBar, pullToRefresh, relativeLayout,
          zeroTextViewBold);
    }
    // getResourceName gives the id in package:type/entry form; for example, if the first lookup
    // fails, the message ends with id/backButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
