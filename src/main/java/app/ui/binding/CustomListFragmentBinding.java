/*
 * Gives a list screen typed access to its toolbar, back button, refreshable list, create button
 * and close control. inflate builds custom_list_fragment and forwards the root to bind. bind
 * resolves eight ids in the order of the constructor's parameters and throws NullPointerException
 * naming the first one not found. Otherwise it casts the root to ConstraintLayout and calls the
 * private constructor. Instances come only from bind, so every field holds a view found in the
 * same tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.creation.ui.CloseMediaView;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/** View binding for res/layout/custom_list_fragment.xml, in the form the view-binding compiler generates. */
public final class CustomListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CloseMediaView closeMediaView;

  @NonNull
  public final TextView complainTitle;

  /**
   * Bound as GlobalRecyclerView; if the layout declares this id with another view class, bind
   * throws ClassCastException at the lookup instead of NullPointerException.
   */
  @NonNull
  public final GlobalRecyclerView customListRV;

  @NonNull
  public final TextView floatCreate;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * toolbarTitle, toolbarTitleComplain, complainTitle and floatCreate are all TextViews, so only
   * the id and parameter position tell them apart.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitleComplain;

  private CustomListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton,
      @NonNull CloseMediaView closeMediaView,
      @NonNull TextView complainTitle,
      @NonNull GlobalRecyclerView customListRV,
      @NonNull TextView floatCreate,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView toolbarTitle,
      @NonNull TextView toolbarTitleComplain) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeMediaView = closeMediaView;
    this.complainTitle = complainTitle;
    this.customListRV = customListRV;
    this.floatCreate = floatCreate;
    this.swipeRefresh = swipeRefresh;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleComplain = toolbarTitleComplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent lends layout params only; attaching happens below, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so after a break it names the missing view. Example: with
    // backButton found and closeMediaView missing, the message ends in id/closeMediaView and the
    // remaining six ids are not searched.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeMediaView;
      CloseMediaView closeMediaView = ViewBindings.findChildViewById(rootView, id);
      if (closeMediaView == null) {
        break missingId;
      }

      id = R.id.complainTitle;
      TextView complainTitle = ViewBindings.findChildViewById(rootView, id);
      if (complainTitle == null) {
        break missingId;
      }

      id = R.id.customListRV;
      GlobalRecyclerView customListRV = ViewBindings.findChildViewById(rootView, id);
      if (customListRV == null) {
        break missingId;
      }

      id = R.id.floatCreate;
      TextView floatCreate = ViewBindings.findChildViewById(rootView, id);
      if (floatCreate == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitleComplain;
      TextView toolbarTitleComplain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleComplain == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a ConstraintLayout, after
      // all eight lookups have succeeded.
      return new CustomListFragmentBinding((ConstraintLayout) rootView, backButton, closeMediaView, complainTitle, customListRV, floatCreate, swipeRefresh, toolbarTitle, toolbarTitleComplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
