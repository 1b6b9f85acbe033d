/*
 * Gives typed access to a coordinator layout root holding a compose view and a recycler view.
 * inflate creates the layout from its resource, optionally adds it to a parent, and hands the new
 * root to bind. bind looks up three views by id below that root in a fixed order and throws on the
 * first one that is missing.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * FragmentComplaintBinding - view binding for a coordinator layout holding a compose view
 * and a global recycler view.
 */
public final class FragmentComplaintBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ComposeView complaintScreen;
    @NonNull
    public final GlobalRecyclerView recyclerView;
    public FragmentComplaintBinding(@NonNull CoordinatorLayout rootView, @NonNull ComposeView complaintScreen, @NonNull CoordinatorLayout rootLayout, @NonNull GlobalRecyclerView recyclerView) {
        this.rootView = rootView;
        this.complaintScreen = complaintScreen;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs. When attachToParent is true, the parent must be non-null for the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.complaintScreen;
      ComposeView complaintScreen = ViewBindings.findChildViewById(rootView, id);
      if (complaintScreen == null) {
        break missingId;
      }

      // A view with this id must be present below the root for bind to succeed, though the
      // constructor does not keep it in a field.
      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GlobalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentComplaintBinding((CoordinatorLayout) rootView, complaintScreen, rootLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
