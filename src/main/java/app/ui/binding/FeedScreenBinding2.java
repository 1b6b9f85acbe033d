/*
 * Holds direct references to the views of a feed screen whose root is a CoordinatorLayout. Nothing
 * here inflates or searches the view tree. Whoever builds the binding must pass every view into
 * the constructor, which copies them into final fields, and getRoot returns the CoordinatorLayout.
 * Many fields share a type, such as the LinearLayouts and ImageViews. A caller that passes two of
 * these in swapped order still compiles, and the wrong views end up in those fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.GenericErrorView;
import com.android.zero.customview.views.AudioTipsCustomView;
import com.android.zero.customview.views.BottomCreationView;
import com.android.zero.feed.presentation.views.FilterCategoriesView;
import com.android.zero.feed.presentation.views.TopHeader;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FeedScreenBinding2 implements ViewBinding {
  /**
   * The root of the screen. transitionCl is a second, separate CoordinatorLayout field.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed AudioTipsCustomView, not ComposeView; the ComposeView fields are filterCompose and
   * flLangComp.
   */
  @NonNull
  public final AudioTipsCustomView compose;

  @NonNull
  public final ImageView downImg;

  @NonNull
  public final BottomCreationView feedCreation;

  @NonNull
  public final ComposeView filterCompose;

  @NonNull
  public final LinearLayout filterParent;

  @NonNull
  public final ImageView filterRightImg;

  /**
   * flExploreComp is a LinearLayout while flLangComp is a ComposeView, so the two cannot be
   * swapped.
   */
  @NonNull
  public final LinearLayout flExploreComp;

  @NonNull
  public final ComposeView flLangComp;

  @NonNull
  public final ConstraintLayout flMainContainer;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final LinearLayout llViewContainer;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View midBackView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rlError is a GenericErrorView, not a RelativeLayout; topViewContainer is the RelativeLayout
   * field.
   */
  @NonNull
  public final GenericErrorView rlError;

  /**
   * rvFilterDialog and transitionFilterView are both FilterCategoriesView, so swapping them in the
   * constructor call still compiles.
   */
  @NonNull
  public final FilterCategoriesView rvFilterDialog;

  @NonNull
  public final ProgressBar setLanguageProgress;

  /**
   * ShimmerFrameLayout comes from the Facebook shimmer library.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFeedLayout;

  @NonNull
  public final LinearLayout titleParent;

  @NonNull
  public final LinearLayout titleSearchImg;

  @NonNull
  public final LinearLayout titleSortImg;

  @NonNull
  public final ImageView topBackArrow;

  @NonNull
  public final TextView topSortText;

  @NonNull
  public final RelativeLayout topViewContainer;

  @NonNull
  public final TopHeader topview;

  @NonNull
  public final CoordinatorLayout transitionCl;

  @NonNull
  public final FilterCategoriesView transitionFilterView;

  public FeedScreenBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AudioTipsCustomView compose, @NonNull ImageView downImg,
      @NonNull BottomCreationView feedCreation, @NonNull ComposeView filterCompose,
      @NonNull LinearLayout filterParent, @NonNull ImageView filterRightImg,
      @NonNull LinearLayout flExploreComp, @NonNull ComposeView flLangComp,
      @NonNull ConstraintLayout flMainContainer, @NonNull TextView languageLabel,
      @NonNull LinearLayout llViewContainer, @NonNull TextView infoText,
      @NonNull ImageView infoImg, @NonNull LinearLayout mainContainer,
      @NonNull View midBackView, @NonNull RecyclerView recyclerView,
      @NonNull GenericErrorView rlError, @NonNull FilterCategoriesView rvFilterDialog,
      @NonNull ProgressBar setLanguageProgress, @NonNull ShimmerFrameLayout shimmerFeedLayout,
      @NonNull LinearLayout titleParent, @NonNull LinearLayout titleSearchImg,
      @NonNull TextView titleSearchText, @NonNull ComposeView titleSearchCompose,
      @NonNull LinearLayout titleSortImg, @NonNull ImageView topBackArrow,
      @NonNull TextView topSortText, @NonNull TextView topTitleText,
      @NonNull RelativeLayout topViewContainer,
      @NonNull TopHeader topview, @NonNull CoordinatorLayout transitionCl,
      @NonNull FilterCategoriesView transitionFilterView) {
    this.rootView = rootView;
    this.compose = compose;
    this.downImg = downImg;
    this.feedCreation = feedCreation;
    this.filterCompose = filterCompose;
    this.filterParent = filterParent;
    this.filterRightImg = filterRightImg;
    this.flExploreComp = flExploreComp;
    this.flLangComp = flLangComp;
    this.flMainContainer = flMainContainer;
    this.languageLabel = languageLabel;
    this.llViewContainer = llViewContainer;
    this.infoText = infoText;
    this.infoImg = infoImg;
    this.mainContainer = mainContainer;
    this.midBackView = midBackView;
    this.recyclerView = recyclerView;
    this.rlError = rlError;
    this.rvFilterDialog = rvFilterDialog;
    this.setLanguageProgress = setLanguageProgress;
    this.shimmerFeedLayout = shimmerFeedLayout;
    this.titleParent = titleParent;
    this.titleSearchImg = titleSearchImg;
    this.titleSortImg = titleSortImg;
    this.topBackArrow = topBackArrow;
    this.topSortText = topSortText;
    this.topViewContainer = topViewContainer;
    this.topview = topview;
    this.transitionCl = transitionCl;
    this.transitionFilterView = transitionFilterView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer CoordinatorLayout passed as rootView, not transitionCl.
    return rootView;
  }
}
