/*
 * Abstract data-binding base that holds typed references to the views of one layout, so subclasses
 * and callers reach them through final public fields instead of looking them up by ID. The
 * constructor hands the component, root and index to ViewDataBinding and then stores the supplied
 * views. The static inflate method builds an instance from the layout resource without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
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
   * Arguments are stored under fields with different names, for example titleText goes to
   * callButton and thumbnailImage goes to mic. Callers must therefore match arguments by position
   * and type, not by field name.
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
    super(component, root, index);
    this.addTpContactLl = contentLayout;
    this.callButton = titleText;
    this.callDisconnect = iconImage;
    this.callStatus = subtitleText;
    this.mic = thumbnailImage;
    this.userImage = userImage;
    this.userName = nameText;
  }

  @NonNull
  public final LinearLayout addTpContactLl;

  @NonNull
  public final ZeroTextViewMedium callButton;

  @NonNull
  public final ImageView callDisconnect;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final ZeroTextViewBold userName;

  public static final int layoutVersion = 0;

  /** Inflates ringing_activity without a parent and binds it, as the data-binding compiler generates. */
  @NonNull
  public static BaseRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // add it to a hierarchy. No binding component is passed.
    return ViewDataBinding.inflateInternal(inflater, com.android.zero.R.layout.ringing_activity, null, false, null);
  }
}
