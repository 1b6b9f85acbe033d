package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root view is the RecyclerView itself.
 */
public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView tabs;

  public RecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView tabs) {
    this.recyclerView = rootView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view that was passed in as rootView.
    return recyclerView;
  }

  /** The layout's root is the RecyclerView with id tabs, so the root is bound to both fields. */
  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView tabs = (RecyclerView) rootView;
    return new RecyclerBinding((RecyclerView) rootView, tabs);
  }
}
