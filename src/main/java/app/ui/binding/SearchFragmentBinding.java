/*
 * Inflates a layout with a GenericErrorView, a ProgressBar and a RecyclerView under a
 * ConstraintLayout root, and holds those views. inflate inflates the layout, attaches it if asked,
 * then finds each child by id in turn. It either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;
import com.android.zero.common.views.GenericErrorView;

public final class SearchFragmentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSearchList;

  public SearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull GenericErrorView errorView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSearchList) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.rvSearchList = rvSearchList;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply the root's layout parameters
    // while the inflated root is returned; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_search_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    int id;
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout; this happens
      // before any child lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) root;

      id = R.id.generic_error_view;
      GenericErrorView errorView = ViewBindings.findChildViewById(root, R.id.generic_error_view);
      if (errorView == null) {
        break missingId;
      }

      // This id comes from the com.facebook R class, so the error message resolves that resource's
      // name.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, com.facebook.R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvSearchList;
      RecyclerView searchList = ViewBindings.findChildViewById(root, R.id.rvSearchList);
      if (searchList == null) {
        break missingId;
      }

      return new SearchFragmentBinding(rootLayout, rootLayout, errorView, progressBar,
          searchList);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
