/*
 * Abstract data-binding base that keeps a search EditText, a clear icon and a GlobalRecyclerView.
 * A subclass passes the views to the constructor, and ViewDataBinding receives the binding
 * component, root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

public abstract class FragmentCallLogsBinding extends ViewDataBinding {
  // our views are put as public properties of the Base class and injected by the sub class

  @NonNull
  public final EditText actionEditText;

  @NonNull
  public final ImageView clearTxtIcon;

  @NonNull
  public final GlobalRecyclerView searchRv;

  /**
   * The kept arguments are assigned to the fields of the same name.
   */
  public FragmentCallLogsBinding(Object _bindingComponent, View root, int localFieldCount,
      CardView activityBoxLayout,
      EditText actionEditText,
      ImageView clearTxtIcon,
      ImageView mailSearchIcon,
      LinearLayout progressbarLoader,
      GlobalRecyclerView searchRv,
      Toolbar toolTabLayout,
      ZeroTextView toolbarTitle) {

    // Must run first, as Java requires, before the fields are assigned.
    super(_bindingComponent, root, localFieldCount);
    this.actionEditText = actionEditText;
    this.clearTxtIcon = clearTxtIcon;
    this.searchRv = searchRv;
  }
}
