/*
 * Abstract data-binding base holding four views: a FrameLayout container, an error view, a text
 * view and a RecyclerView. Subclasses pass them in after mapping the layout, and ViewDataBinding
 * handles the rest.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.common.views.GenericErrorView;
import com.android.zero.common.views.ZeroTextViewMedium;

public abstract class ErrorListBinding extends ViewDataBinding {
  // our views are put as public properties of the Base class and injected by the sub class

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final ZeroTextViewMedium noResults;

  @NonNull
  public final RecyclerView rvTabs;

  public ErrorListBinding(Object _bindingComponent, View root, int localFieldCount,
      FrameLayout mainParent,
      GenericErrorView genericErrorView,
      ZeroTextViewMedium headerText,
      RecyclerView rvTabs) {

    // localFieldCount goes to ViewDataBinding unchanged.
    super(_bindingComponent, root, localFieldCount);
    // Argument and field names differ: mainParent is stored as flContainer and headerText as
    // noResults.
    this.flContainer = mainParent;
    this.genericErrorView = genericErrorView;
    this.noResults = headerText;
    this.rvTabs = rvTabs;
  }
}
