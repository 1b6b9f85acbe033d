package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.android.zero.follow_connect.FollowCustomView;

/**
 * Base for follow-user rows. Subclasses fill these five fields by constructor position, so the
 * argument order must match this constructor.
 */
public abstract class BaseFollowUserBinding extends ViewDataBinding {
  /**
   * This is a compile-time constant, so callers inline the value 0. Changing it means those
   * callers must be recompiled.
   */
  public static final int defaultMode = 0;
  @NonNull
  public final FollowCustomView followView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ZeroTextViewBold nameText;

  @NonNull
  public final ZeroTextViewBold operationButton;

  @NonNull
  public final StoryUserImageView userImage;

  public BaseFollowUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FollowCustomView followView, ConstraintLayout rootLayout, ZeroTextViewBold nameText,
      ZeroTextViewBold operationButton, StoryUserImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followView = followView;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.operationButton = operationButton;
    this.userImage = userImage;
  }
}
