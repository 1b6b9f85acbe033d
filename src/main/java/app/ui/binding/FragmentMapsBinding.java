/*
 * Binds the map screen layout. inflate creates the tree under the given parent, attaches it if
 * asked, and passes the root to bind. bind looks up the location view, loading indicator, map and
 * my-location button in that order. A missing view stops the lookup and throws an exception naming
 * its id; otherwise all four are stored with the root through the private constructor. Only the
 * three-argument inflate exists, so callers must state the parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.feed.presentation.views.ChangeLocationView;
import com.google.android.libraries.maps.MapView;

/** View binding for res/layout/fragment_maps.xml, in the form the view-binding compiler generates. */
public final class FragmentMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChangeLocationView locationView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Nothing here calls any MapView method, so lifecycle forwarding and map setup fall to the
   * binding's owner.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final Button myLocation;

  private FragmentMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChangeLocationView locationView, @NonNull ProgressBar loadingView, @NonNull MapView map,
      @NonNull Button myLocation) {
    this.rootView = rootView;
    this.locationView = locationView;
    this.loadingView = loadingView;
    this.map = map;
    this.myLocation = myLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false defers attaching so the explicit addView can run, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the missing view, so only the first absent
    // view in lookup order is reported.
    missingId: {
      id = R.id.locationView;
      ChangeLocationView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.myLocation;
      Button myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentMapsBinding((ConstraintLayout) rootView, locationView, loadingView, map, myLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
