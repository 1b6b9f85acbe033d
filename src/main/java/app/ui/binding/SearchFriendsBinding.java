/*
 * Abstract data-binding base for a friend-search screen. It holds final references to the search
 * field, back button, friend list, heading, divider and error container, and passes the binding
 * component, root and local field count straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;

public abstract class SearchFriendsBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView friendList;

  @NonNull
  public final ZeroTextViewBold headingText;

  @NonNull
  public final View divider;

  /**
   * Seven view arguments follow the three ViewDataBinding ones, and the subclass fills them from
   * its bindings array by slot.
   */
  public SearchFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZeroTextView aboutTab, EditText searchInput, FrameLayout errorContainer, ImageView backButton,
      RecyclerView friendList, ZeroTextViewBold headingText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.errorContainer = errorContainer;
    this.backButton = backButton;
    this.friendList = friendList;
    this.headingText = headingText;
    this.divider = divider;
  }
}
