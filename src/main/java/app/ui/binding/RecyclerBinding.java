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

  public RecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.recyclerView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view that was passed in as rootView.
    return recyclerView;
  }
}
