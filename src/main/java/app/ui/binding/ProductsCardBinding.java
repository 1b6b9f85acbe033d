/*
 * Holds typed references to the twenty-one views of a product card: eleven TextViews, two
 * LinearLayouts, four CloseMediaViews and four CardViews. inflate() adds the layout's views
 * straight into a caller's parent and then calls bind() on that parent, so the binding's root is
 * the parent itself. bind() looks up every view by id in a fixed order and either returns a
 * binding with all fields set or throws, so no field is left null on that path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.creation.ui.CloseMediaView;

/**
 * View binding for res/layout/products_card_view.xml, in the form the view-binding compiler generates.
 * ProductsCardBinder builds the same binding from products_card_item.xml: the fields are its views, named
 * after its ids and in id order (cta, description, firstTwoProductsLL, ..., tag4, title); bind() finds
 * the same views in products_card_view.xml by that layout's ids c..x.
 */
public final class ProductsCardBinding implements ViewBinding {
  /**
   * Typed as plain View, not a layout class, because inflate() passes the caller's parent here,
   * which can be any ViewGroup; bind() likewise stores the view it was given without casting.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cta;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout firstTwoProductsLL;

  @NonNull
  public final LinearLayout lasTwoProductsLL;

  @NonNull
  public final CloseMediaView mediaFour;

  @NonNull
  public final CloseMediaView mediaOne;

  @NonNull
  public final CloseMediaView mediaThree;

  @NonNull
  public final CloseMediaView mediaTwo;

  @NonNull
  public final CardView productFour;

  @NonNull
  public final TextView productNameFour;

  @NonNull
  public final TextView productNameOne;

  @NonNull
  public final TextView productNameThree;

  @NonNull
  public final TextView productNameTwo;

  @NonNull
  public final CardView productOne;

  @NonNull
  public final CardView productThree;

  @NonNull
  public final CardView productTwo;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final TextView title;

  public ProductsCardBinding(@NonNull View rootView,
      @NonNull TextView cta,
      @NonNull TextView description,
      @NonNull LinearLayout firstTwoProductsLL,
      @NonNull LinearLayout lasTwoProductsLL,
      @NonNull CloseMediaView mediaFour,
      @NonNull CloseMediaView mediaOne,
      @NonNull CloseMediaView mediaThree,
      @NonNull CloseMediaView mediaTwo,
      @NonNull CardView productFour,
      @NonNull TextView productNameFour,
      @NonNull TextView productNameOne,
      @NonNull TextView productNameThree,
      @NonNull TextView productNameTwo,
      @NonNull CardView productOne,
      @NonNull CardView productThree,
      @NonNull CardView productTwo,
      @NonNull TextView tag1,
      @NonNull TextView tag2,
      @NonNull TextView tag3,
      @NonNull TextView tag4,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cta = cta;
    this.description = description;
    this.firstTwoProductsLL = firstTwoProductsLL;
    this.lasTwoProductsLL = lasTwoProductsLL;
    this.mediaFour = mediaFour;
    this.mediaOne = mediaOne;
    this.mediaThree = mediaThree;
    this.mediaTwo = mediaTwo;
    this.productFour = productFour;
    this.productNameFour = productNameFour;
    this.productNameOne = productNameOne;
    this.productNameThree = productNameThree;
    this.productNameTwo = productNameTwo;
    this.productOne = productOne;
    this.productThree = productThree;
    this.productTwo = productTwo;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so the null check is explicit: the layout is inflated into
    // parent and the views are then searched for under parent, so without a parent there would be
    // nothing to bind from.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the new views to parent and
    // returns parent itself, so its result is not needed.
    inflater.inflate(R.layout.products_card_view, parent);
    // getRoot() will return the caller's container, not a view created here; if parent already
    // held views with these ids, the search may find those instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static ProductsCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the code below can name it.
    int id;
    // Each lookup sets id before searching, and the first null breaks out and skips every later
    // lookup. For example, if the view with R.id.f is absent, c and d are found, id is left at
    // R.id.f and the exception names that id. Views are checked from c to x, so when several are
    // absent only the first is reported.
    missingId: {
      id = R.id.c;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.d;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.f;
      LinearLayout firstTwoProductsLL = ViewBindings.findChildViewById(rootView, id);
      if (firstTwoProductsLL == null) {
        break missingId;
      }

      id = R.id.g;
      LinearLayout lasTwoProductsLL = ViewBindings.findChildViewById(rootView, id);
      if (lasTwoProductsLL == null) {
        break missingId;
      }

      id = R.id.h;
      CloseMediaView mediaFour = ViewBindings.findChildViewById(rootView, id);
      if (mediaFour == null) {
        break missingId;
      }

      id = R.id.i;
      CloseMediaView mediaOne = ViewBindings.findChildViewById(rootView, id);
      if (mediaOne == null) {
        break missingId;
      }

      id = R.id.j;
      CloseMediaView mediaThree = ViewBindings.findChildViewById(rootView, id);
      if (mediaThree == null) {
        break missingId;
      }

      id = R.id.k;
      CloseMediaView mediaTwo = ViewBindings.findChildViewById(rootView, id);
      if (mediaTwo == null) {
        break missingId;
      }

      id = R.id.l;
      CardView productFour = ViewBindings.findChildViewById(rootView, id);
      if (productFour == null) {
        break missingId;
      }

      id = R.id.m;
      TextView productNameFour = ViewBindings.findChildViewById(rootView, id);
      if (productNameFour == null) {
        break missingId;
      }

      id = R.id.n;
      TextView productNameOne = ViewBindings.findChildViewById(rootView, id);
      if (productNameOne == null) {
        break missingId;
      }

      id = R.id.o;
      TextView productNameThree = ViewBindings.findChildViewById(rootView, id);
      if (productNameThree == null) {
        break missingId;
      }

      id = R.id.p;
      TextView productNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (productNameTwo == null) {
        break missingId;
      }

      id = R.id.q;
      CardView productOne = ViewBindings.findChildViewById(rootView, id);
      if (productOne == null) {
        break missingId;
      }

      id = R.id.r;
      CardView productThree = ViewBindings.findChildViewById(rootView, id);
      if (productThree == null) {
        break missingId;
      }

      id = R.id.s;
      CardView productTwo = ViewBindings.findChildViewById(rootView, id);
      if (productTwo == null) {
        break missingId;
      }

      id = R.id.t;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.u;
      TextView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.v;
      TextView tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.w;
      TextView tag4 = ViewBindings.findChildViewById(rootView, id);
      if (tag4 == null) {
        break missingId;
      }

      id = R.id.x;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeed; several parameters share a type, so the argument
      // order must match the constructor's, as a swap would still compile.
      return new ProductsCardBinding(rootView, cta, description, firstTwoProductsLL, lasTwoProductsLL, mediaFour, mediaOne, mediaThree, mediaTwo, productFour, productNameFour, productNameOne, productNameThree, productNameTwo, productOne, productThree, productTwo, tag1, tag2, tag3, tag4, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message; an id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
