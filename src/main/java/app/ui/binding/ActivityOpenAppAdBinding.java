/*
 * Binds the open-app ad screen's nine views, among them a media3 PlayerView, a progress bar and
 * several text and icon views, under a ConstraintLayout root. Both inflate overloads end in bind.
 * bind looks up the views in field order and either builds the binding with all of them or throws
 * for the first id it cannot find. Callers then read the public final fields, and getRoot returns
 * the ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/activity_open_app_ad.xml, in the form the view-binding compiler generates. */
public final class ActivityOpenAppAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandingImage;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView ctaButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView leftArrowIV;

  @NonNull
  public final ImageView muteUnmuteIcon;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  private ActivityOpenAppAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandingImage,
      @NonNull TextView continueButton,
      @NonNull TextView ctaButton,
      @NonNull TextView description,
      @NonNull ImageView leftArrowIV,
      @NonNull ImageView muteUnmuteIcon,
      @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.brandingImage = brandingImage;
    this.continueButton = continueButton;
    this.ctaButton = ctaButton;
    this.description = description;
    this.leftArrowIV = leftArrowIV;
    this.muteUnmuteIcon = muteUnmuteIcon;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAppAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back unattached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAppAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root. attachToParent is
    // always false here, so the view is added below only when asked, and the inflated root, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_open_app_ad, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAppAdBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup breaks out of the block it holds the missing
    // view's id for the message below.
    int id;
    missingId: {
      id = R.id.brandingImage;
      ImageView brandingImage = ViewBindings.findChildViewById(rootView, id);
      if (brandingImage == null) {
        break missingId;
      }

      id = R.id.continueButton;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      TextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.leftArrowIV;
      ImageView leftArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowIV == null) {
        break missingId;
      }

      id = R.id.muteUnmuteIcon;
      ImageView muteUnmuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteUnmuteIcon == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityOpenAppAdBinding((ConstraintLayout) rootView, brandingImage, continueButton, ctaButton, description, leftArrowIV, muteUnmuteIcon, playerView, progressBar, title);
    }
    // Example: a layout without R.id.playerView stops at that check after brandingImage through
    // muteUnmuteIcon were found. progressBar and title are never looked up, and the thrown message
    // ends with playerView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
