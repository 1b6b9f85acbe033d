/*
 * Holds a search layout's root, an EditText and a LinearLayout container, all handed in through
 * the constructor. The root is typed as plain View, so any view class can serve as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchViewLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText etSearchView;

  @NonNull
  public final LinearLayout container;

  public SearchViewLayoutBinding(@NonNull View rootView, @NonNull EditText etSearchView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.etSearchView = etSearchView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root as given, with no cast involved.
    return rootView;
  }

}
