/*
 * Holds the four child views of a category list item for data-binding subclasses, which look the
 * views up and pass them in; the component, root and field count go unchanged to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a category list item binding. All four views are non-null and assigned once here.
 */
public abstract class ItemCategoryUnSelectedBinding extends ViewDataBinding {
  /**
   * The two TextView parameters share a type, so swapping categoryTv and categoryTvNative in a
   * caller still compiles.
   */
  public ItemCategoryUnSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryIcon, TextView categoryTv, TextView categoryTvNative,
      RelativeLayout itemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIcon = categoryIcon;
    this.categoryTv = categoryTv;
    this.categoryTvNative = categoryTvNative;
    this.itemContainer = itemContainer;
  }

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final TextView categoryTvNative;

  @NonNull
  public final RelativeLayout itemContainer;
}
