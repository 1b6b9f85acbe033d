/*
 * Holds the views of an inflated action-button layout and returns its root for the ViewBinding
 * contract. The static bind looks up six child views by id in a fixed order. Once every one is
 * found, it builds the binding around the root cast to ConstraintLayout. The first missing id ends
 * the lookup with an exception that names it.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;

public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ZeroTextViewBold boldTextView;

  @NonNull
  public final ZeroTextView textView;

  public ActionButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ZeroTextViewBold boldTextView, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageView, @NonNull ZeroTextView textView,
      @NonNull ZeroTextViewBold textView14) {
    this.rootView = rootView;
    this.button = button;
    this.boldTextView = boldTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the throw below while id still
    // holds the id that failed. For example, if boldTextView is absent, id equals
    // R.id.boldTextView and the last four lookups never run.
    missingId: {
      id = R.id.button;
      // findChildViewById searches only below rootView, so rootView itself never matches.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.boldTextView;
      ZeroTextViewBold boldTextView = ViewBindings.findChildViewById(rootView, id);
      if (boldTextView == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      ZeroTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView14;
      ZeroTextViewBold textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // six children were found.
      return new ActionButtonBinding((ConstraintLayout) rootView, button, boldTextView, constraintLayout2, imageView, textView, textView14);
    }
    // getResourceName turns the failing id into its full resource name, so the message shows which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
