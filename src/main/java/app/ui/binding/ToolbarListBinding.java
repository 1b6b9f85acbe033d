/*
 * Abstract data-binding base for a toolbar over a list, keeping the header text, back icon and
 * GlobalRecyclerView as fields. The toolbar argument is taken in third position but not stored, so
 * subclasses must still pass it in that slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final GlobalRecyclerView tvOnlineUsers;

  public ToolbarListBinding(final Object component, final View root, final int localFieldCount,
      final TextView header, final ImageView ivBackButton, final Toolbar toolbar,
      final GlobalRecyclerView tvOnlineUsers) {
    super(component, root, localFieldCount);
    this.header = header;
    this.ivBackButton = ivBackButton;
    this.tvOnlineUsers = tvOnlineUsers;
  }
}
