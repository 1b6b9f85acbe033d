/*
 * Binds the welbe_via_fragment layout. inflate creates the view tree, and bind collects eight
 * required children by id, returning a binding or throwing a NullPointerException that names the
 * first missing id. One child is the app's own CloseMediaView, so the layout element with that id
 * must be of that class for the typed lookup to succeed. The root must be a ConstraintLayout.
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
import com.android.zero.creation.ui.CloseMediaView;

/** View binding for res/layout/welbe_via_fragment.xml, in the form the view-binding compiler generates. */
public final class ShuruWelbeViaBinding implements ViewBinding {
  /**
   * Reached through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView closeMediaCV;

  /**
   * Typed as CloseMediaView; bind's assignment casts to that class, so a view of another class
   * under this id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CloseMediaView closeMediaView;

  @NonNull
  public final TextView cta;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  private ShuruWelbeViaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView closeMediaCV,
      @NonNull CloseMediaView closeMediaView,
      @NonNull TextView cta,
      @NonNull TextView description,
      @NonNull ImageView icClose,
      @NonNull TextView subTitle,
      @NonNull TextView timer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeMediaCV = closeMediaCV;
    this.closeMediaView = closeMediaView;
    this.cta = cta;
    this.description = description;
    this.icClose = icClose;
    this.subTitle = subTitle;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShuruWelbeViaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShuruWelbeViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; addView below does that only when asked, and in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.welbe_via_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShuruWelbeViaBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which missing view is reported. Example: if both cta and timer are
    // absent, the break happens at cta, so the message names cta and never mentions timer.
    missingId: {
      id = R.id.closeMediaCV;
      CardView closeMediaCV = ViewBindings.findChildViewById(rootView, id);
      if (closeMediaCV == null) {
        break missingId;
      }

      id = R.id.closeMediaView;
      CloseMediaView closeMediaView = ViewBindings.findChildViewById(rootView, id);
      if (closeMediaView == null) {
        break missingId;
      }

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all eight children were found; the root cast throws ClassCastException if
      // the layout's root element is not a ConstraintLayout.
      return new ShuruWelbeViaBinding((ConstraintLayout) rootView, closeMediaCV, closeMediaView, cta, description, icClose, subTitle, timer, title);
    }
    // Converts the id still held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
