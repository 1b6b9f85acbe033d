/*
 * Wraps an inflated account-change screen. inflate builds the view tree under an optional parent
 * and passes its root to bind. bind looks up the recycler view, logo image and toolbar in that
 * order, and either builds the binding or throws an exception naming the first id it could not
 * find. The binding keeps the root ConstraintLayout, exposed as both rootView and rootLayout,
 * along with the recycler view.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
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
public final class FragmentChangeAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GlobalRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only the root and the recycler view are kept as final fields, though all four arguments are
   * marked non-null.
   */
  public FragmentChangeAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlobalRecyclerView recyclerView, @NonNull ImageView logoImage,
      @NonNull Toolbar toolbar) {
    // rootLayout and rootView hold the same instance, so either field reaches the root.
    this.rootLayout = rootView;
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static FragmentChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it; the
    // addView below attaches only when asked, and bind gets the inflated root either way.
    View root = inflater.inflate(R.layout.fragment_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought, so
    // the error after it names the first missing view in lookup order.
    missingId: {
      id = R.id.recyclerView;
      GlobalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentChangeAccountBinding((ConstraintLayout) rootView, recyclerView, logoImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
