/*
 * Wraps the copy_pin_card_item view tree: inflate builds it, bind finds the ComposeView and casts
 * the root to ConstraintLayout, and the private constructor stores both. getRoot is declared to
 * return ConstraintLayout, so callers get the root's concrete type without casting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/copy_pin_card_item.xml, in the form the view-binding compiler generates. */
public final class CopyPinCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView copyPinCardWidget;

  private CopyPinCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView copyPinCardWidget) {
    this.rootView = rootView;
    this.copyPinCardWidget = copyPinCardWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyPinCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyPinCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.copy_pin_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyPinCardItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so the exception message names the missing view.
    missingId: {
      id = R.id.copyPinCardWidget;
      ComposeView copyPinCardWidget = ViewBindings.findChildViewById(rootView, id);
      if (copyPinCardWidget == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a ConstraintLayout.
      return new CopyPinCardItemBinding((ConstraintLayout) rootView, copyPinCardWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
