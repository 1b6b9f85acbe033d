/*
 * Abstract data-binding base for a screen with a back icon, a toolbar and a people list; the
 * constructor keeps the icon and the list as fields and takes the toolbar argument without storing
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

public abstract class ManageMeetingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final GlobalRecyclerView peopleList;

  public ManageMeetingFragmentBinding(final Object component, final View root, final int localFieldCount,
      final ImageView ivBackButton, final GlobalRecyclerView peopleList, final Toolbar toolbar) {
    // Argument order is back icon, list, toolbar. ManageMeetingFragmentBindingImpl casts its mapped views in
    // this order.
    super(component, root, localFieldCount);
    this.ivBackButton = ivBackButton;
    this.peopleList = peopleList;
  }
}
