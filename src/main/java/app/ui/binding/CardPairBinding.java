/*
 * Binds the card_pair layout. The inflate methods inflate that layout and pass its root to bind,
 * which looks up each required child by ID and either builds the binding or throws with the name
 * of the first missing ID. bind requires ten child views to exist. The binding exposes four of
 * them (both cards, the first image and the bold title) plus the root ConstraintLayout that
 * getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;

import com.android.zero.common.views.ZeroTextViewBold;

public final class CardPairBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final CardView cardOne;
    
    @NonNull
    public final ZeroTextViewBold titleText;
    
    @NonNull
    public final ImageView imageOne;
    
    @NonNull
    public final CardView cardTwo;

    /**
     * Fields are assigned by parameter name. imageTwo comes before imageOne and both are
     * ImageView, so passing them the wrong way round still compiles but binds the wrong image to
     * imageOne.
     */
    public CardPairBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull CardView cardOne,
        @NonNull ImageView imageTwo,
        @NonNull ImageView imageOne,
        @NonNull CardView cardTwo,
        @NonNull ImageView badgeImage,
        @NonNull ImageView tagImage,
        @NonNull ConstraintLayout buttonLayout,
        @NonNull ZeroTextViewBold titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView descText
    ) {
        this.rootLayout = rootLayout;
        this.cardOne = cardOne;
        this.imageOne = imageOne;
        this.cardTwo = cardTwo;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static CardPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Attaching happens separately through addView, only when it is asked for.
    View root = inflater.inflate(R.layout.card_pair, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds a view inflated from card_pair; every view below must be in it. */
  @NonNull
  public static CardPairBinding bind(@NonNull View rootView) {
    // id holds the ID being checked, so the code after the labelled block can name whichever view
    // was missing.
    int id;
    // Each lookup leaves this block on the first absent view. Reaching the return means all ten
    // lookups found a view.
    missingId: {
      id = R.id.cardOne;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.tagImage;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      ZeroTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CardPairBinding((ConstraintLayout) rootView, cardOne, imageTwo, imageOne, cardTwo, badgeImage, tagImage, buttonLayout, titleText, subtitleText, descText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
