/*
 * Base data binding for a screen with a header, an avatar, several texts and a list. It keeps
 * eight of its views as final fields, filled once by a subclass, while the binding component, root
 * and field count pass to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;

public abstract class ScreenContentBinding extends ViewDataBinding {
  /**
   * Assigned in the static block rather than at declaration, so it is not a compile-time constant
   * and every read goes through the field.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ZeroTextView primaryText;

  @NonNull
  public final ZeroTextViewBold boldText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView listView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Only arguments with a field of the same name are kept; headerLayout, footerLayout and
   * emptyText get no field here.
   */
  public ScreenContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, ImageView avatarImage, View divider, ZeroTextView primaryText,
      ZeroTextViewBold boldText, TextView secondaryText, ConstraintLayout rootLayout,
      LinearLayout headerLayout, RecyclerView listView, RelativeLayout footerLayout,
      ZeroTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.primaryText = primaryText;
    this.boldText = boldText;
    this.secondaryText = secondaryText;
    this.rootLayout = rootLayout;
    this.listView = listView;
  }
}
