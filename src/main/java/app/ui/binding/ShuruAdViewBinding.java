/*
 * Wraps the views of the shuru_ad_view layout so callers reach them as typed fields instead of
 * repeated view lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each required child by id in a fixed order and either returns a binding that holds
 * all of them or throws, naming the first id it could not find. The views come in two parallel
 * sets, one plain and one with a 1 suffix, and bind requires every one of them. The root must be a
 * ConstraintLayout, because bind casts it to that class and also hands it over as rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/shuru_ad_view.xml, in the form the view-binding compiler generates. */
public final class ShuruAdViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  /**
   * Found under its own id, separate from adAdvertiser; nothing in the binding links the plain and
   * 1-suffixed sets, so filling one set leaves the other unchanged.
   */
  @NonNull
  public final TextView adAdvertiser1;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adBody1;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adCallToAction1;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adHeadline1;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adIcon1;

  @NonNull
  public final ImageView adMedia;

  @NonNull
  public final ImageView adMedia1;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final RatingBar adStars1;

  @NonNull
  public final LinearLayout mainFeedLL;

  /**
   * bind never searches for this view: it receives the root view itself, so rootLayout and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout shortViewCL;

  private ShuruAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser,
      @NonNull TextView adAdvertiser1,
      @NonNull TextView adBody,
      @NonNull TextView adBody1,
      @NonNull TextView adCallToAction,
      @NonNull TextView adCallToAction1,
      @NonNull TextView adHeadline,
      @NonNull TextView adHeadline1,
      @NonNull ImageView adIcon,
      @NonNull ImageView adIcon1,
      @NonNull ImageView adMedia,
      @NonNull ImageView adMedia1,
      @NonNull RatingBar adStars,
      @NonNull RatingBar adStars1,
      @NonNull LinearLayout mainFeedLL,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout shortViewCL) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAdvertiser1 = adAdvertiser1;
    this.adBody = adBody;
    this.adBody1 = adBody1;
    this.adCallToAction = adCallToAction;
    this.adCallToAction1 = adCallToAction1;
    this.adHeadline = adHeadline;
    this.adHeadline1 = adHeadline1;
    this.adIcon = adIcon;
    this.adIcon1 = adIcon1;
    this.adMedia = adMedia;
    this.adMedia1 = adMedia1;
    this.adStars = adStars;
    this.adStars1 = adStars1;
    this.mainFeedLL = mainFeedLL;
    this.rootLayout = rootLayout;
    this.shortViewCL = shortViewCL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShuruAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the layout's root element have nothing to resolve
    // against, and the new view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShuruAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so the
    // parent only supplies layout params; when attachToParent is true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.shuru_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShuruAdViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit: a null result breaks out while id
    // still holds the id just searched, so the code after the block reports exactly that view.
    // Example: if adAdvertiser and adAdvertiser1 exist but adBody is missing, id equals
    // R.id.adBody at the break and the message names adBody.
    missingId: {
      id = R.id.adAdvertiser;
      // The generic result is cast to TextView at this assignment, so a view that has this id but
      // a different class throws ClassCastException instead of the missing-view error.
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.adAdvertiser1;
      TextView adAdvertiser1 = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser1 == null) {
        break missingId;
      }

      id = R.id.adBody;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adBody1;
      TextView adBody1 = ViewBindings.findChildViewById(rootView, id);
      if (adBody1 == null) {
        break missingId;
      }

      id = R.id.adCallToAction;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.adCallToAction1;
      TextView adCallToAction1 = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction1 == null) {
        break missingId;
      }

      id = R.id.adHeadline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adHeadline1;
      TextView adHeadline1 = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline1 == null) {
        break missingId;
      }

      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adIcon1;
      ImageView adIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (adIcon1 == null) {
        break missingId;
      }

      id = R.id.adMedia;
      ImageView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.adMedia1;
      ImageView adMedia1 = ViewBindings.findChildViewById(rootView, id);
      if (adMedia1 == null) {
        break missingId;
      }

      id = R.id.adStars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.adStars1;
      RatingBar adStars1 = ViewBindings.findChildViewById(rootView, id);
      if (adStars1 == null) {
        break missingId;
      }

      id = R.id.mainFeedLL;
      LinearLayout mainFeedLL = ViewBindings.findChildViewById(rootView, id);
      if (mainFeedLL == null) {
        break missingId;
      }

      id = R.id.shortViewCL;
      ConstraintLayout shortViewCL = ViewBindings.findChildViewById(rootView, id);
      if (shortViewCL == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root is cast twice, once as the root
      // and once as rootLayout, so a root that is not a ConstraintLayout throws ClassCastException
      // here even though every child was found.
      return new ShuruAdViewBinding((ConstraintLayout) rootView, adAdvertiser, adAdvertiser1, adBody, adBody1, adCallToAction, adCallToAction1, adHeadline, adHeadline1, adIcon, adIcon1, adMedia, adMedia1, adStars, adStars1, mainFeedLL, (ConstraintLayout) rootView, shortViewCL);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message, which reports only the first missing view even if others are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
