package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/**
 * Base row container with user, title, and icon slots.
 */
@SuppressWarnings("ALL")
public abstract class BaseRowBinding extends ViewDataBinding {

  /**
   * Subclasses must pass views in this exact parameter order. Three parameters are ImageViews, so
   * a swap among them is caught by no type check.
   */
  public BaseRowBinding(Object component, View root, int index,
                        @NonNull LinearLayout contentLayout,
                        @NonNull ZeroTextViewMedium titleText,
                        @NonNull ImageView iconImage,
                        @NonNull TextView subtitleText,
                        @NonNull ZeroTextView captionText,
                        @NonNull TextView durationText,
                        @NonNull ImageView thumbnailImage,
                        @NonNull ImageView unusedImage,
                        @NonNull StoryUserImageView userImage,
                        @NonNull ZeroTextViewBold nameText) {
    // index is handed to ViewDataBinding as its count of observed local fields.
    super(component, root, index);
    // Fields are final, so each one keeps the view given here for the binding's whole lifetime.
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.userImage = userImage;
    this.nameText = nameText;
  }

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ZeroTextViewMedium titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final ZeroTextViewBold nameText;

  public static final int layoutVersion = 0;
}
