/*
 * Abstract data-binding base for a tab item with an avatar image, a name label and a content
 * container. It stores the three views as final fields and passes the binding component, root and
 * local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextViewMedium;

public abstract class VerTabsItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ZeroTextViewMedium nameText;

  @NonNull
  public final LinearLayout contentContainer;

  public VerTabsItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ZeroTextViewMedium nameText, LinearLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.contentContainer = contentContainer;
  }
}
