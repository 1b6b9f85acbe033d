/*
 * Abstract data-binding base for a story detail layout. Its constructor passes the binding
 * component, root and local field count up to ViewDataBinding, and the class declares no fields of
 * its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.views.StoryUserImageView;

public abstract class StoryDetailBinding extends ViewDataBinding {
  public StoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout detailContainer, StoryUserImageView storyImage, TextView titleText,
      TextView timeText, ZeroTextView captionText, ZeroTextViewBold likeText, TextView shareText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
