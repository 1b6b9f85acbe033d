/*
 * View binding for a layout with a submit button, a code entry field and a status text under a
 * ConstraintLayout root. The inflate methods inflate the layout and pass its root to bind. bind
 * looks up each required child by id and then builds the binding, or throws an error naming the
 * first id it cannot find. The public fields then give callers direct access to the found views.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonEditTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Button btnSubmit;

  @NonNull public final EditText referralCode;

  @NonNull public final TextView statusCode;

  /**
   * textView2 is taken but not stored in any field; only the lookup in bind requires that view to
   * exist.
   */
  public ButtonEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText referralCode, @NonNull TextView statusCode, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.referralCode = referralCode;
    this.statusCode = statusCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static ButtonEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand afterwards, so parent only
    // supplies layout params unless attachToParent is true; bind runs on the root either way.
    View root = inflater.inflate(R.layout.fragment_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before the null check, so after a break id holds the first
    // missing one; for example, if btnSubmit is found but referralCode is not, the message names
    // referralCode's resource.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.referralCode;
      EditText referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.statusCode;
      TextView statusCode = ViewBindings.findChildViewById(rootView, id);
      if (statusCode == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new ButtonEditTextBinding((ConstraintLayout) rootView, btnSubmit, referralCode, statusCode, textView2);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
