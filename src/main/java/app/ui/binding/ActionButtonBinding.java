package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;

/**
 * View binding for an action row under a ConstraintLayout root. The fields expose the button, its
 * bold label and a plain text view, and getRoot returns the root.
 */
public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ZeroTextViewBold actionTextView;

  @NonNull
  public final ZeroTextView textView;

  public ActionButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ZeroTextViewBold actionTextView, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageView, @NonNull ZeroTextView textView,
      @NonNull ZeroTextViewBold textView14) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionTextView = actionTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
