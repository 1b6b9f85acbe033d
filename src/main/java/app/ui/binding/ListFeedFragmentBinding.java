/*
 * Gives code typed access to the identified views of the list_feed_fragment layout, whose root is
 * a CoordinatorLayout. Both inflate overloads inflate that layout and hand the root to bind, and
 * bind can also take a root inflated elsewhere. bind looks up 37 child views by ID in a fixed
 * order and calls the private constructor only when every lookup returned a view; otherwise it
 * throws with the first missing ID. The constructor only stores the views, so the fields never
 * change once built, and getRoot returns the root it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.common.views.GenericErrorView;
import com.android.zero.customview.views.AudioTipsCustomView;
import com.android.zero.customview.views.BottomCreationView;
import com.android.zero.feed.presentation.views.ChangeLocationView;
import com.android.zero.feed.presentation.views.FilterCategoriesView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding for res/layout/list_feed_fragment.xml, in the form the view-binding compiler generates. */
public final class ListFeedFragmentBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every field below, final and set once by the constructor; the non-null annotation is a
   * promise that bind upholds by checking each lookup.
   */
  @NonNull
  public final LinearLayout addressView;

  @NonNull
  public final AudioTipsCustomView audiTipsView;

  @NonNull
  public final ImageView back;

  /**
   * bottomBarState and topBarState are both FloatingActionButtons, so the two are told apart only
   * by their position in the constructor and in bind's argument list.
   */
  @NonNull
  public final FloatingActionButton bottomBarState;

  @NonNull
  public final BottomCreationView bottomCreationView;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final LinearLayout businessStripLL;

  /**
   * One of five FilterCategoriesView fields, with filterCategoriesView, horizontalSmallTabs,
   * subCategoryFilter and viewCategoryFilters; each is bound to its own ID, and a swapped argument
   * among them would still compile.
   */
  @NonNull
  public final FilterCategoriesView categoryFilter;

  @NonNull
  public final ImageView certificateIcon;

  @NonNull
  public final ChangeLocationView changeLocationView;

  /**
   * A Jetpack Compose ComposeView; this binding only holds it and sets no content.
   */
  @NonNull
  public final ComposeView complaintScreen;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final CardView countDownCard;

  @NonNull
  public final ImageView countDownIcon;

  @NonNull
  public final LinearLayout countDownLL;

  @NonNull
  public final TextView countDownUnit;

  @NonNull
  public final ImageView downArrowIcon;

  /**
   * Typed as plain View, so bind accepts whatever view carries this ID without a narrowing cast.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final RecyclerView feedRecycleView;

  @NonNull
  public final FilterCategoriesView filterCategoriesView;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final FilterCategoriesView horizontalSmallTabs;

  @NonNull
  public final ProgressBar lastProgressBar;

  @NonNull
  public final LinearLayout locationLayout;

  /**
   * Its class comes from the imported shimmer library; the binding stores it as found and starts
   * no animation.
   */
  @NonNull
  public final ShimmerFrameLayout mainFeedShimmer;

  @NonNull
  public final LinearLayout postCountDownLL;

  @NonNull
  public final TextView refreshFeed;

  @NonNull
  public final LinearLayout shareStripLL;

  @NonNull
  public final ImageView slideUpAnimation;

  @NonNull
  public final TextView streak;

  @NonNull
  public final TextView streakCount;

  @NonNull
  public final FilterCategoriesView subCategoryFilter;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final FloatingActionButton topBarState;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final FilterCategoriesView viewCategoryFilters;

  /**
   * Private, so instances come only from bind, which passes each view only after its lookup
   * returned non-null. Parameters are sorted by name, the same order as the lookups and the call
   * in bind.
   */
  private ListFeedFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addressView,
      @NonNull AudioTipsCustomView audiTipsView,
      @NonNull ImageView back,
      @NonNull FloatingActionButton bottomBarState,
      @NonNull BottomCreationView bottomCreationView,
      @NonNull LinearLayout bottomSheetContainer,
      @NonNull LinearLayout businessStripLL,
      @NonNull FilterCategoriesView categoryFilter,
      @NonNull ImageView certificateIcon,
      @NonNull ChangeLocationView changeLocationView,
      @NonNull ComposeView complaintScreen,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView countDown,
      @NonNull CardView countDownCard,
      @NonNull ImageView countDownIcon,
      @NonNull LinearLayout countDownLL,
      @NonNull TextView countDownUnit,
      @NonNull ImageView downArrowIcon,
      @NonNull View dragHandle,
      @NonNull RecyclerView feedRecycleView,
      @NonNull FilterCategoriesView filterCategoriesView,
      @NonNull GenericErrorView genericErrorView,
      @NonNull FilterCategoriesView horizontalSmallTabs,
      @NonNull ProgressBar lastProgressBar,
      @NonNull LinearLayout locationLayout,
      @NonNull ShimmerFrameLayout mainFeedShimmer,
      @NonNull LinearLayout postCountDownLL,
      @NonNull TextView refreshFeed,
      @NonNull LinearLayout shareStripLL,
      @NonNull ImageView slideUpAnimation,
      @NonNull TextView streak,
      @NonNull TextView streakCount,
      @NonNull FilterCategoriesView subCategoryFilter,
      @NonNull LinearLayout titleLayout,
      @NonNull FloatingActionButton topBarState,
      @NonNull LinearLayout topLayout,
      @NonNull FilterCategoriesView viewCategoryFilters) {
    // Plain stores with no checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.addressView = addressView;
    this.audiTipsView = audiTipsView;
    this.back = back;
    this.bottomBarState = bottomBarState;
    this.bottomCreationView = bottomCreationView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.businessStripLL = businessStripLL;
    this.categoryFilter = categoryFilter;
    this.certificateIcon = certificateIcon;
    this.changeLocationView = changeLocationView;
    this.complaintScreen = complaintScreen;
    this.constraintLayout = constraintLayout;
    this.countDown = countDown;
    this.countDownCard = countDownCard;
    this.countDownIcon = countDownIcon;
    this.countDownLL = countDownLL;
    this.countDownUnit = countDownUnit;
    this.downArrowIcon = downArrowIcon;
    this.dragHandle = dragHandle;
    this.feedRecycleView = feedRecycleView;
    this.filterCategoriesView = filterCategoriesView;
    this.genericErrorView = genericErrorView;
    this.horizontalSmallTabs = horizontalSmallTabs;
    this.lastProgressBar = lastProgressBar;
    this.locationLayout = locationLayout;
    this.mainFeedShimmer = mainFeedShimmer;
    this.postCountDownLL = postCountDownLL;
    this.refreshFeed = refreshFeed;
    this.shareStripLL = shareStripLL;
    this.slideUpAnimation = slideUpAnimation;
    this.streak = streak;
    this.streakCount = streakCount;
    this.subCategoryFilter = subCategoryFilter;
    this.titleLayout = titleLayout;
    this.topBarState = topBarState;
    this.topLayout = topLayout;
    this.viewCategoryFilters = viewCategoryFilters;
  }

  /**
   * The return type is narrowed from View to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout root is created without a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ListFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, where the false flag keeps addView from being
    // called on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFeedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the view afterwards so that root is always the layout root, never
    // parent, before bind casts it. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_feed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind re-runs all lookups on the freshly inflated view, so a layout lacking one of the IDs
    // fails on its first inflate.
    return bind(root);
  }

  @NonNull
  public static ListFeedFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the block so the throw after it can still read the last ID tried.
    int id;
    // Every lookup that returns null leaves this block at once, skipping the remaining lookups and
    // the return. For example, if countDown is absent, the twelve lookups before it succeed, none
    // after it runs, and the message names countDown's ID.
    missingId: {
      // findChildViewById is generic, so its result is cast to the declared local type; a view
      // with this ID but of another type throws ClassCastException here instead of reaching the
      // missing-ID message.
      id = R.id.addressView;
      LinearLayout addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.audiTipsView;
      AudioTipsCustomView audiTipsView = ViewBindings.findChildViewById(rootView, id);
      if (audiTipsView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomBarState;
      FloatingActionButton bottomBarState = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarState == null) {
        break missingId;
      }

      id = R.id.bottomCreationView;
      BottomCreationView bottomCreationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCreationView == null) {
        break missingId;
      }

      id = R.id.bottomSheetContainer;
      LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      // Checks sit one per ID with identical shape; adding a view to the layout means adding a
      // lookup here, a parameter, a field and an argument, each in the same sorted position.
      id = R.id.businessStripLL;
      LinearLayout businessStripLL = ViewBindings.findChildViewById(rootView, id);
      if (businessStripLL == null) {
        break missingId;
      }

      id = R.id.categoryFilter;
      FilterCategoriesView categoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilter == null) {
        break missingId;
      }

      id = R.id.certificateIcon;
      ImageView certificateIcon = ViewBindings.findChildViewById(rootView, id);
      if (certificateIcon == null) {
        break missingId;
      }

      id = R.id.changeLocationView;
      ChangeLocationView changeLocationView = ViewBindings.findChildViewById(rootView, id);
      if (changeLocationView == null) {
        break missingId;
      }

      id = R.id.complaintScreen;
      ComposeView complaintScreen = ViewBindings.findChildViewById(rootView, id);
      if (complaintScreen == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.countDown;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.countDownCard;
      CardView countDownCard = ViewBindings.findChildViewById(rootView, id);
      if (countDownCard == null) {
        break missingId;
      }

      id = R.id.countDownIcon;
      ImageView countDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (countDownIcon == null) {
        break missingId;
      }

      id = R.id.countDownLL;
      LinearLayout countDownLL = ViewBindings.findChildViewById(rootView, id);
      if (countDownLL == null) {
        break missingId;
      }

      id = R.id.countDownUnit;
      TextView countDownUnit = ViewBindings.findChildViewById(rootView, id);
      if (countDownUnit == null) {
        break missingId;
      }

      id = R.id.downArrowIcon;
      ImageView downArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (downArrowIcon == null) {
        break missingId;
      }

      // Requested as plain View, so this lookup cannot fail on type, only on a missing ID.
      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // Bound as a plain androidx RecyclerView, so any RecyclerView subclass carrying this ID
      // passes the cast.
      id = R.id.feedRecycleView;
      RecyclerView feedRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (feedRecycleView == null) {
        break missingId;
      }

      id = R.id.filterCategoriesView;
      FilterCategoriesView filterCategoriesView = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoriesView == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      // horizontalSmallTabs shares its type with four other lookups, so only the ID keeps these
      // five apart.
      id = R.id.horizontalSmallTabs;
      FilterCategoriesView horizontalSmallTabs = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSmallTabs == null) {
        break missingId;
      }

      id = R.id.lastProgressBar;
      ProgressBar lastProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lastProgressBar == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      // ShimmerFrameLayout is matched like any other class; a plain FrameLayout with this ID would
      // fail the cast.
      id = R.id.mainFeedShimmer;
      ShimmerFrameLayout mainFeedShimmer = ViewBindings.findChildViewById(rootView, id);
      if (mainFeedShimmer == null) {
        break missingId;
      }

      id = R.id.postCountDownLL;
      LinearLayout postCountDownLL = ViewBindings.findChildViewById(rootView, id);
      if (postCountDownLL == null) {
        break missingId;
      }

      id = R.id.refreshFeed;
      TextView refreshFeed = ViewBindings.findChildViewById(rootView, id);
      if (refreshFeed == null) {
        break missingId;
      }

      id = R.id.shareStripLL;
      LinearLayout shareStripLL = ViewBindings.findChildViewById(rootView, id);
      if (shareStripLL == null) {
        break missingId;
      }

      id = R.id.slideUpAnimation;
      ImageView slideUpAnimation = ViewBindings.findChildViewById(rootView, id);
      if (slideUpAnimation == null) {
        break missingId;
      }

      id = R.id.streak;
      TextView streak = ViewBindings.findChildViewById(rootView, id);
      if (streak == null) {
        break missingId;
      }

      id = R.id.streakCount;
      TextView streakCount = ViewBindings.findChildViewById(rootView, id);
      if (streakCount == null) {
        break missingId;
      }

      id = R.id.subCategoryFilter;
      FilterCategoriesView subCategoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryFilter == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Second FloatingActionButton lookup; its result must go to the topBarState argument, not
      // bottomBarState, since the compiler cannot tell them apart.
      id = R.id.topBarState;
      FloatingActionButton topBarState = ViewBindings.findChildViewById(rootView, id);
      if (topBarState == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 37 child views were found.
      id = R.id.viewCategoryFilters;
      FilterCategoriesView viewCategoryFilters = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryFilters == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a CoordinatorLayout throws
      // ClassCastException. Arguments must stay in the constructor's parameter order. Many share a
      // type, e.g. the nine LinearLayouts or five FilterCategoriesViews, so a swap still compiles
      // and stores a view in the wrong field.
      return new ListFeedFragmentBinding((CoordinatorLayout) rootView, addressView, audiTipsView, back, bottomBarState, bottomCreationView, bottomSheetContainer, businessStripLL, categoryFilter, certificateIcon, changeLocationView, complaintScreen, constraintLayout, countDown, countDownCard, countDownIcon, countDownLL, countDownUnit, downArrowIcon, dragHandle, feedRecycleView, filterCategoriesView, genericErrorView, horizontalSmallTabs, lastProgressBar, locationLayout, mainFeedShimmer, postCountDownLL, refreshFeed, shareStripLL, slideUpAnimation, streak, streakCount, subCategoryFilter, titleLayout, topBarState, topLayout, viewCategoryFilters);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
