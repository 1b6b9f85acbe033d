/*
 * Binds a layout with a FrameLayout root that contains image buttons, text labels, a toolbar
 * RelativeLayout, a ConstraintLayout container, an inner FrameLayout, a progress bar and a nested
 * LoginCtaBinding. inflate creates the tree and passes it to bind. bind finds every required child
 * by ID, binds the nested view through LoginCtaBinding, and throws on the first ID it cannot find.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PostItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  /**
   * This is a nested binding rather than a view: bind finds the included view by ID and hands it
   * to LoginCtaBinding.bind, so its children are reached through createAccountView's fields.
   */
  @NonNull
  public final LoginCtaBinding createAccountView;

  @NonNull
  public final TextView drawerSettings;

  @NonNull
  public final FrameLayout flListFragment;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RelativeLayout profileToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView verifyAccount;

  @NonNull
  public final TextView companyText;


  public PostItemBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView backButton,
      @NonNull LoginCtaBinding createAccountView, @NonNull TextView drawerSettings,
      @NonNull FrameLayout flListFragment, @NonNull ConstraintLayout loginContainer,
      @NonNull ImageView menuButton, @NonNull TextView pageTitle,
      @NonNull RelativeLayout profileToolbar, @NonNull ProgressBar progressBar,
      @NonNull TextView verifyAccount, @NonNull TextView companyText) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.createAccountView = createAccountView;
    this.drawerSettings = drawerSettings;
    this.flListFragment = flListFragment;
    this.loginContainer = loginContainer;
    this.menuButton = menuButton;
    this.pageTitle = pageTitle;
    this.profileToolbar = profileToolbar;
    this.progressBar = progressBar;
    this.verifyAccount = verifyAccount;
    this.companyText = companyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and attachToParent set to false, so the caller must
    // add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root afterwards. Here parent only
    // supplies layout params, and root stays the inflated layout's own root, which bind needs.
    // Attaching during inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break out of this block carries the ID that
    // failed. For instance, if progressBar is absent, id equals R.id.progressBar when the message
    // is built below.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.createAccountView;
      View createAccountViewView = ViewBindings.findChildViewById(rootView, id);
      if (createAccountViewView == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the later lookups
      // run.
      LoginCtaBinding createAccountView = LoginCtaBinding.bind(createAccountViewView);

      id = R.id.drawerSettings;
      TextView drawerSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerSettings == null) {
        break missingId;
      }

      id = R.id.flListFragment;
      FrameLayout flListFragment = ViewBindings.findChildViewById(rootView, id);
      if (flListFragment == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      ConstraintLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.profileToolbar;
      RelativeLayout profileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.verifyAccount;
      TextView verifyAccount = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccount == null) {
        break missingId;
      }

      id = R.id.companyText;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. rootView is cast to FrameLayout, so binding
      // a view of another type throws ClassCastException rather than the missing-ID error.
      return new PostItemBinding((FrameLayout) rootView, backButton, createAccountView, drawerSettings, flListFragment, loginContainer, menuButton, pageTitle, profileToolbar, progressBar, verifyAccount, companyText);
    }
    // getResourceName turns the failed numeric ID into its package:type/name form for the message.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
