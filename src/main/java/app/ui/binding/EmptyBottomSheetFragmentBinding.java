/*
 * Gives typed access to thirteen views of the empty_bottom_sheet_fragment layout: eleven TextViews
 * and two nested LinearLayouts under a LinearLayout root. Callers obtain an instance from an
 * inflate overload, or from bind on a root that is already inflated; the private constructor keeps
 * every instance tied to a successful bind. bind requires all thirteen ids and stops at the first
 * one missing, so a layout change that drops or renames any of them makes every bind of this
 * layout throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/empty_bottom_sheet_fragment.xml, in the form the view-binding compiler generates. */
public final class EmptyBottomSheetFragmentBinding implements ViewBinding {
  /**
   * Root LinearLayout of the layout. It is distinct from rootLL, which bind finds by id among the
   * root's descendants and which is therefore a different view below the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyForBadgeBtn;

  @NonNull
  public final TextView badgeDetail;

  @NonNull
  public final TextView badgeName;

  @NonNull
  public final LinearLayout badgeSheet;

  @NonNull
  public final TextView creatorSubTitle;

  @NonNull
  public final TextView creatorTitle;

  @NonNull
  public final TextView ctaButton;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final TextView postDescription;

  @NonNull
  public final LinearLayout rootLL;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final TextView viewMorePosts;

  /**
   * The arguments follow the same order as bind's lookups. Every view parameter is a TextView or a
   * LinearLayout, so two same-typed arguments given in swapped order would still compile and would
   * put each view in the wrong field.
   */
  private EmptyBottomSheetFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyForBadgeBtn,
      @NonNull TextView badgeDetail,
      @NonNull TextView badgeName,
      @NonNull LinearLayout badgeSheet,
      @NonNull TextView creatorSubTitle,
      @NonNull TextView creatorTitle,
      @NonNull TextView ctaButton,
      @NonNull TextView location,
      @NonNull TextView memberCount,
      @NonNull TextView postDescription,
      @NonNull LinearLayout rootLL,
      @NonNull TextView viewCount,
      @NonNull TextView viewMorePosts) {
    this.rootView = rootView;
    this.applyForBadgeBtn = applyForBadgeBtn;
    this.badgeDetail = badgeDetail;
    this.badgeName = badgeName;
    this.badgeSheet = badgeSheet;
    this.creatorSubTitle = creatorSubTitle;
    this.creatorTitle = creatorTitle;
    this.ctaButton = ctaButton;
    this.location = location;
    this.memberCount = memberCount;
    this.postDescription = postDescription;
    this.rootLL = rootLL;
    this.viewCount = viewCount;
    this.viewMorePosts = viewMorePosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params. Attaching happens through addView, so bind gets the
    // inflated root in both cases, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBottomSheetFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in a fixed order, and each records its id before searching, so the
    // message names the first absent view. With only viewCount and location missing, location is
    // reported because it is checked earlier.
    missingId: {
      id = R.id.applyForBadgeBtn;
      TextView applyForBadgeBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyForBadgeBtn == null) {
        break missingId;
      }

      id = R.id.badgeDetail;
      TextView badgeDetail = ViewBindings.findChildViewById(rootView, id);
      if (badgeDetail == null) {
        break missingId;
      }

      id = R.id.badgeName;
      TextView badgeName = ViewBindings.findChildViewById(rootView, id);
      if (badgeName == null) {
        break missingId;
      }

      id = R.id.badgeSheet;
      LinearLayout badgeSheet = ViewBindings.findChildViewById(rootView, id);
      if (badgeSheet == null) {
        break missingId;
      }

      id = R.id.creatorSubTitle;
      TextView creatorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (creatorSubTitle == null) {
        break missingId;
      }

      id = R.id.creatorTitle;
      TextView creatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (creatorTitle == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      TextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.memberCount;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.postDescription;
      TextView postDescription = ViewBindings.findChildViewById(rootView, id);
      if (postDescription == null) {
        break missingId;
      }

      // rootLL is searched among the root's descendants only, so it can never resolve to the root
      // LinearLayout itself.
      id = R.id.rootLL;
      LinearLayout rootLL = ViewBindings.findChildViewById(rootView, id);
      if (rootLL == null) {
        break missingId;
      }

      id = R.id.viewCount;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.viewMorePosts;
      TextView viewMorePosts = ViewBindings.findChildViewById(rootView, id);
      if (viewMorePosts == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A different root type throws ClassCastException here,
      // after all thirteen lookups have succeeded.
      return new EmptyBottomSheetFragmentBinding((LinearLayout) rootView, applyForBadgeBtn, badgeDetail, badgeName, badgeSheet, creatorSubTitle, creatorTitle, ctaButton, location, memberCount, postDescription, rootLL, viewCount, viewMorePosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
