/*
 * View-binding holder for a change-location screen: the caller supplies views that are already
 * inflated, and the class keeps eight of them as final fields. getRoot returns the
 * CoordinatorLayout passed as rootView. Nothing is looked up or changed here, so the caller must
 * pass views that belong to one inflated layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.views.ChangeLocationView;

public final class ChangeLocationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout changeLocationContentFrame;

  @NonNull
  public final LinearLayout changeLocationContainer;

  @NonNull
  public final ChangeLocationView changeLocationView;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  public ChangeLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout changeLocationContentFrame,
      @NonNull LinearLayout changeLocationContainer,
      @NonNull ChangeLocationView changeLocationView, @NonNull RecyclerView locationList,
      @NonNull FragmentContainerView onMapFragment, @NonNull ImageView tickIcon,
      @NonNull TextView useLocation, @NonNull ConstraintLayout bottomContainer,
      @NonNull TextView confirmLocation, @NonNull TextView labelView,
      @NonNull CoordinatorLayout coordinatorRoot) {
    // Each field takes the parameter of the same name. A caller that swaps two views of the same
    // type, such as rootView and coordinatorRoot, gets them swapped in the fields with no error.
    this.rootView = rootView;
    this.changeLocationContentFrame = changeLocationContentFrame;
    this.changeLocationContainer = changeLocationContainer;
    this.changeLocationView = changeLocationView;
    this.locationList = locationList;
    this.tickIcon = tickIcon;
    this.bottomContainer = bottomContainer;
    this.coordinatorRoot = coordinatorRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootView, not coordinatorRoot, even though both are CoordinatorLayout.
    return rootView;
  }
}
