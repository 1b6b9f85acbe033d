/*
 * Binds a product card layout: inflate builds the view tree, bind looks up each required child by
 * id, and the private constructor stores them in final fields. Lookups run in a fixed order and
 * stop at the first id that is not found, which becomes a NullPointerException naming that
 * resource. getRoot returns the ConstraintLayout root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.creation.ui.CloseMediaView;

/** View binding for res/layout/product_card_item.xml, in the form the view-binding compiler generates. */
public final class ProductCardBinding implements ViewBinding {
  /**
   * Stored privately and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloseMediaView closeMediaView;

  @NonNull
  public final ImageView ctaIcon;

  @NonNull
  public final LinearLayout ctaLL;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final TextView displayLabel;

  @NonNull
  public final TextView displayPrice;

  @NonNull
  public final RelativeLayout displayPriceRL;

  @NonNull
  public final LinearLayout moreMedia;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final LinearLayout productLL;

  @NonNull
  public final CardView productMediaCV;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final ImageView speakerToggle;

  private ProductCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseMediaView closeMediaView,
      @NonNull ImageView ctaIcon,
      @NonNull LinearLayout ctaLL,
      @NonNull TextView ctaText,
      @NonNull TextView displayLabel,
      @NonNull TextView displayPrice,
      @NonNull RelativeLayout displayPriceRL,
      @NonNull LinearLayout moreMedia,
      @NonNull TextView price,
      @NonNull TextView productDescription,
      @NonNull LinearLayout productLL,
      @NonNull CardView productMediaCV,
      @NonNull TextView productName,
      @NonNull ImageView shareButton,
      @NonNull TextView shopName,
      @NonNull ImageView speakerToggle) {
    this.rootView = rootView;
    this.closeMediaView = closeMediaView;
    this.ctaIcon = ctaIcon;
    this.ctaLL = ctaLL;
    this.ctaText = ctaText;
    this.displayLabel = displayLabel;
    this.displayPrice = displayPrice;
    this.displayPriceRL = displayPriceRL;
    this.moreMedia = moreMedia;
    this.price = price;
    this.productDescription = productDescription;
    this.productLL = productLL;
    this.productMediaCV = productMediaCV;
    this.productName = productName;
    this.shareButton = shareButton;
    this.shopName = shopName;
    this.speakerToggle = speakerToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, which is the top of the inflated card.
    return rootView;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes get no LayoutParams from a
    // container until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the card's own root rather than the parent, which
    // is what bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.product_card_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the error path.
    missingId: {
      id = R.id.closeMediaView;
      // The found view is cast to the declared type when assigned, so a view of another type under
      // this id throws ClassCastException instead of reaching the missing-view path.
      CloseMediaView closeMediaView = ViewBindings.findChildViewById(rootView, id);
      if (closeMediaView == null) {
        break missingId;
      }

      id = R.id.ctaIcon;
      ImageView ctaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ctaIcon == null) {
        break missingId;
      }

      id = R.id.ctaLL;
      LinearLayout ctaLL = ViewBindings.findChildViewById(rootView, id);
      if (ctaLL == null) {
        break missingId;
      }

      id = R.id.ctaText;
      TextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.displayLabel;
      TextView displayLabel = ViewBindings.findChildViewById(rootView, id);
      if (displayLabel == null) {
        break missingId;
      }

      id = R.id.displayPrice;
      TextView displayPrice = ViewBindings.findChildViewById(rootView, id);
      if (displayPrice == null) {
        break missingId;
      }

      id = R.id.displayPriceRL;
      RelativeLayout displayPriceRL = ViewBindings.findChildViewById(rootView, id);
      if (displayPriceRL == null) {
        break missingId;
      }

      id = R.id.moreMedia;
      LinearLayout moreMedia = ViewBindings.findChildViewById(rootView, id);
      if (moreMedia == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productDescription;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.productLL;
      LinearLayout productLL = ViewBindings.findChildViewById(rootView, id);
      if (productLL == null) {
        break missingId;
      }

      id = R.id.productMediaCV;
      CardView productMediaCV = ViewBindings.findChildViewById(rootView, id);
      if (productMediaCV == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      // Being last, speakerToggle is reported only when every earlier lookup has succeeded; with
      // several ids absent, the message names the earliest one.
      id = R.id.speakerToggle;
      ImageView speakerToggle = ViewBindings.findChildViewById(rootView, id);
      if (speakerToggle == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; any other root type throws ClassCastException
      // here, after all sixteen lookups succeed.
      return new ProductCardBinding((ConstraintLayout) rootView, closeMediaView, ctaIcon, ctaLL, ctaText, displayLabel, displayPrice, displayPriceRL, moreMedia, price, productDescription, productLL, productMediaCV, productName, shareButton, shopName, speakerToggle);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Every listed view is required, so one absent id fails the whole bind rather than leaving a
    // field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
