/*
 * Abstract data-binding base whose constructor forwards the component, root view and
 * observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.zero.search.SearchView;

public abstract class SearchBaseBinding extends ViewDataBinding {
  public SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
