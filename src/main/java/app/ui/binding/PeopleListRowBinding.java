/*
 * Abstract data-binding base that holds a row's five views as final public fields. inflate builds
 * an instance from the people_list_row layout, and the concrete subclass maps the views and passes
 * them to this constructor.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.android.zero.follow_connect.FollowCustomView;

public abstract class PeopleListRowBinding extends ViewDataBinding {
  public static final int defaultMode = 0;
  @NonNull
  public final FollowCustomView connectButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ZeroTextViewBold tvOperationBtn;

  @NonNull
  public final ZeroTextViewBold operationButton;

  @NonNull
  public final StoryUserImageView userImage;

  /**
   * Arguments are assigned by position, not by parameter name: followView goes to connectButton
   * and nameText goes to tvOperationBtn, so a caller must follow this order.
   */
  public PeopleListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FollowCustomView followView, ConstraintLayout rootLayout, ZeroTextViewBold nameText,
      ZeroTextViewBold operationButton, StoryUserImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButton = followView;
    this.rootLayout = rootLayout;
    this.tvOperationBtn = nameText;
    this.operationButton = operationButton;
    this.userImage = userImage;
  }

  /** Inflates people_list_row and binds it, as the data-binding compiler generates for this layout. */
  @NonNull
  public static PeopleListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the row is added to root. When it is false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.inflateInternal(inflater, com.android.zero.R.layout.people_list_row, root, attachToRoot, null);
  }
}
