package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.android.zero.search.SearchView;

/**
 * Data-binding base of SearchBinding: one field per view its layout gives an id, named after the id, and
 * the root view, whose tag SearchBinding clears.
 */
public abstract class BaseSearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchView searchView;

  protected BaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
  }
}
