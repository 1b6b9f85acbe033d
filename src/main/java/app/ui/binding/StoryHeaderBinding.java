/*
 * Base data binding for a user header whose call, call-reason and join-live labels, share text,
 * user image and name are final fields. The fields take other names than the constructor
 * arguments: call, callReason and joinLive come from firstLabel through thirdLabel, and share
 * comes from counterText. The static bind methods pass the view and a fixed layout id to
 * ViewDataBinding's bind and cast the result to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.feed.presentation.views.StoryUserImageView;

public abstract class StoryHeaderBinding extends ViewDataBinding {
  /**
   * Set in the static block rather than at declaration, so it is not a compile-time constant and
   * reads go through the field.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ZeroTextViewMedium call;

  @NonNull
  public final ZeroTextViewMedium callReason;

  @NonNull
  public final ZeroTextViewMedium joinLive;

  @NonNull
  public final TextView share;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final ZeroTextViewBold nameText;

  static {
    DEFAULT_VALUE = 0;
  }

  public StoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout selectionLayout, ZeroTextViewMedium firstLabel, ZeroTextViewMedium secondLabel,
      ZeroTextViewMedium thirdLabel, ZeroTextView captionText, TextView totalText,
      TextView counterText, StoryUserImageView userImage, ZeroTextViewBold nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.call = firstLabel;
    this.callReason = secondLabel;
    this.joinLive = thirdLabel;
    // share receives counterText, not totalText; both are TextViews, so a swap would compile
    // unnoticed.
    this.share = counterText;
    this.userImage = userImage;
    this.nameText = nameText;
  }

  /** Binds a view inflated from live_call_fragment (the mapper builds a LiveUserCardBinding). */
  @NonNull
  public static StoryHeaderBinding bind(@NonNull View view) {
    // DataBindingUtil's default component is null unless one has been set, and that value is what
    // gets passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so the binding built for live_call_fragment must be a
    // StoryHeaderBinding subclass or this throws ClassCastException.
    return (StoryHeaderBinding) bind(component, view, R.layout.live_call_fragment);
  }
}
