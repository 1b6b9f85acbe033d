/*
 * Holds the two bold text views of a login call-to-action row under a LinearLayout root. The
 * static bind method looks each one up in turn and returns a binding only when both are found. The
 * first missing id is reported through a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextViewBold;

public final class LoginCtaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZeroTextViewBold loginCta;

  @NonNull
  public final ZeroTextViewBold signINCTA;

  public LoginCtaBinding(@NonNull LinearLayout rootView, @NonNull ZeroTextViewBold loginCta,
      @NonNull ZeroTextViewBold signINCTA) {
    this.rootView = rootView;
    this.loginCta = loginCta;
    this.signINCTA = signINCTA;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout obtained by casting the view given to bind.
    return rootView;
  }

  @NonNull
  public static LoginCtaBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // Breaking out skips the return, so control reaches the exception only when a lookup failed.
    missingId: {
      id = R.id.login_cta;
      // Returns null when nothing below rootView has the id. A found view that is not a
      // ZeroTextViewBold fails the typed assignment with ClassCastException.
      ZeroTextViewBold loginCta = ViewBindings.findChildViewById(rootView, id);
      if (loginCta == null) {
        break missingId;
      }

      id = R.id.signINCTA;
      ZeroTextViewBold signInCta = ViewBindings.findChildViewById(rootView, id);
      if (signInCta == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new LoginCtaBinding((LinearLayout) rootView, loginCta, signInCta);
    }
    // For example, a missing second view gives a message ending in ":id/signINCTA".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
